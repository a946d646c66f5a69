/*
 * Crash handler for the activity's main thread: it logs the throwable under the activity's TAG,
 * then calls exitApp, which ends the whole process.
 */
package com.pingan.common.base;

import android.util.Log;

final class BaseActivityCrashHandler implements Thread.UncaughtExceptionHandler
{
	final AbsBaseActivity activity;
	
	/**
	 * 构造函数.
	 * @param absBaseActivity
	 */
	BaseActivityCrashHandler(final AbsBaseActivity absBaseActivity)
	{
		super();
		
		activity = absBaseActivity;
	}

	@Override
	public final void uncaughtException(final Thread thread, final Throwable ex)
	{
		Log.e(activity.TAG, "", ex);
		// 这里写要退出的代码
		activity.exitApp();
	}

}
