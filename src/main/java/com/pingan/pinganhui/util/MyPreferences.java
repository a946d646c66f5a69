/*
 * Stores, for each page class name, whether that page's guide has been shown, as a boolean in the
 * private preferences file "guide". A name that was never marked reads as false.
 */
package com.pingan.pinganhui.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 新手引导的记录：每个页面（按类名）引导过一次后不再显示。
 */
public final class MyPreferences {

	private static final String PREFS_NAME = "guide";

	private MyPreferences() {
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 该页面是否已经引导过
	 */
	public static boolean activityIsGuided(Context context, String className) {
		return getPreferences(context).getBoolean(className, false);
	}

	/**
	 * 记录该页面已引导
	 */
	public static void setIsGuided(Context context, String className) {
		// commit writes synchronously, so a read made right after this returns true.
		getPreferences(context).edit().putBoolean(className, true).commit();
	}
}
