/*
 * Each constant is one setting stored as a string under its name() in preferences named after this
 * class, read back as its default when absent. Typed getters parse that string and the saveValue
 * overloads write it back, with null removing the entry; the MODIFY flag lives in the same file,
 * so clear() wipes settings and flag together.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Context;
import android.content.SharedPreferences;

import com.pingan.pinganhui.common.MyApplication;

/**
 * 记账的用户设置，保存在私有SharedPreferences里，随同步上传下载。
 * 本地改过设置后setModify(true)，下次同步时上传；同步完成后清除该标记。
 */
public enum WacaiConfig {
	/** 本位币，Currency的name() */
	CURRENCY("CNY"),
	/** 每月预算（分） */
	BUDGET("0"),
	/** 每日记账提醒 */
	ENABLE_NOTIFICATION("true"),
	/** 记账后自动同步 */
	ENABLE_AUTO_SYNC("true"),
	/** 默认成员的名称，开始时为默认成员列表（wacai_default_member）的第一个 */
	MEMBER_DEFAULT("自己");

	private static final String MODIFY_KEY = "MODIFY";

	private final String defaultValue;

	WacaiConfig(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	private static SharedPreferences getPreferences() {
		// Opened through MyApplication.instance, so any call before the application's onCreate has
		// run throws NullPointerException.
		return MyApplication.instance.getSharedPreferences(WacaiConfig.class.getName(), Context.MODE_PRIVATE);
	}

	public static boolean hasModify() {
		return getPreferences().getBoolean(MODIFY_KEY, false);
	}

	public static void setModify(boolean modify) {
		getPreferences().edit().putBoolean(MODIFY_KEY, modify).commit();
	}

	/**
	 * 全部恢复默认值（退出登录时）
	 */
	public static void clear() {
		getPreferences().edit().clear().commit();
	}

	public String getValueAsString() {
		return getPreferences().getString(name(), defaultValue);
	}

	public long getValueAsLong() {
		try {
			return Long.parseLong(getValueAsString());
		} catch (NumberFormatException e) {
			// A stored value that is not a whole number falls back to the default; for BUDGET, a
			// saved "12.5" reads as 0.
			return Long.parseLong(defaultValue);
		}
	}

	public boolean getValueAsBoolean() {
		// Anything other than "true", ignoring case, reads as false.
		return Boolean.parseBoolean(getValueAsString());
	}

	/**
	 * null删除该设置，之后读到默认值
	 */
	public void saveValue(String value) {
		SharedPreferences.Editor editor = getPreferences().edit();
		if (value == null) {
			editor.remove(name());
		} else {
			editor.putString(name(), value);
		}
		editor.commit();
	}

	public void saveValue(long value) {
		saveValue(String.valueOf(value));
	}

	public void saveValue(boolean value) {
		saveValue(String.valueOf(value));
	}
}
