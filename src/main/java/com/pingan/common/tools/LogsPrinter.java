package com.pingan.common.tools;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * LogsPrinter
 * <p>
 * 调试信息打印工具类
 */
public final class LogsPrinter {

	private static String tag = "common-----";
	static {
		if (null != AbsInitApplication.instance) {
			try {
				tag = AbsInitApplication.instance.getApplicationInfo().packageName;
				if (tag.contains(".")) {
					tag = tag.substring(tag.lastIndexOf(".") + 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private LogsPrinter() {
	}

	/**
	 * 打印错误信息（以ERROR级别， 统一的TAG名称：包名最后一段）
	 * 
	 * @param message
	 *            调试信息
	 */
	public static void debugError(String message) {

		if (AbsInitApplication.isDebug) {
			Log.e(tag, message);
		}

	}

	/**
	 * 打印错误信息（以ERROR级别，需要指定TAG名称）
	 * 
	 * @param tag
	 *            TAG名称
	 * @param message
	 *            调试信息
	 */
	public static void debugError(String tag, String message) {

		if (AbsInitApplication.isDebug) {
			Log.e(tag, message);
		}

	}

	/**
	 * 打印错误信息、异常信息（以ERROR级别， 统一的TAG名称：包名最后一段）
	 * 
	 * @param message
	 *            调试信息
	 * @param t
	 *            异常
	 */
	public static void debugError(String message, Throwable t) {

		if (AbsInitApplication.isDebug) {
			Log.e(tag, message, t);
		}

	}

	/**
	 * 打印信息（以INFO级别， 统一的TAG名称：包名最后一段）
	 * 
	 * @param message
	 *            调试信息
	 */
	public static void debugInfo(String message) {

		if (AbsInitApplication.isDebug) {
			Log.i(tag, message);
		}

	}

	/**
	 * 打印信息 （以INFO级别，需要指定TAG名称）
	 * 
	 * @param tag
	 *            TAG名称
	 * @param message
	 *            调试信息
	 */
	public static void debugInfo(String tag, String message) {

		if (AbsInitApplication.isDebug) {
			Log.i(tag, message);
		}

	}

	/**
	 * 打印Map
	 * 
	 * @param tag
	 *            打印标签
	 * @param message
	 *            打印内容
	 */
	public static void logMap(String tag, Map<String, Object> message) {
		if (AbsInitApplication.isDebug) {
			StringBuilder sb = new StringBuilder();
			if (message != null && message.size() != 0) {
				Iterator<Entry<String, Object>> iter = message.entrySet()
						.iterator();
				while (iter.hasNext()) {
					Entry<String, Object> entry = iter.next();
					sb.append(entry.getKey() + ":" + entry.getValue() + " - ");
				}
			}
			Log.e(tag, sb.toString());
		}
	}
}
