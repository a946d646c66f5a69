/*
 * Wraps android.util.Log with level methods that print only while the static DEBUG flag is true,
 * which it is not by default. A null message is replaced with an empty string before logging.
 */
package com.pingan.paframe.util.log;

import android.util.Log;

import java.util.Calendar;

public class PALog {

	/** LOG INFO */
	public static final String logPath = "sdcard/logFile.txt";

	/** DEBUG MODE */
	public static boolean DEBUG = false;

	private final static String TAG = PALog.class.getSimpleName();

	private static Calendar calendar = Calendar.getInstance();

	/**
	 * 通过传入的参数作为日志的TAG,方便在LOG里搜索指定的日志
	 */

	public static String makeLogTag(Class<?> cls) {
		// For example, makeLogTag(PALog.class) yields "PAFrame_PALog".
		return "PAFrame_" + cls.getSimpleName();
	}

	// d(Debug)
	public static void d(String tag, String tmpString) {

		// All five level methods share this gate, so setting DEBUG to true turns on output from
		// every call at once.
		if (DEBUG) {
			tmpString = (tmpString == null) ? "" : tmpString;
			Log.d(tag, tmpString);

		}
	}

	// i(Info)
	public static void i(String tag, String info) {

		if (DEBUG) {
			info = (info == null) ? "" : info;
			Log.i(tag, info);
		}
	}

	// w(Warning)
	public static void w(String tag, String tmpString) {

		if (DEBUG) {
			tmpString = (tmpString == null) ? "" : tmpString;
			Log.w(tag, tmpString);

		}
	}

	// e(Error)
	public static void e(String tag, String info) {

		if (DEBUG) {
			info = (info == null) ? "" : info;
			Log.e(tag, info);
		}
	}

	// v(verbose)
	public static void v(String tag, String tmpString) {

		if (DEBUG) {
			tmpString = (tmpString == null) ? "" : tmpString;
			Log.v(tag, tmpString);

		}
	}

}
