/*
 * Base Application that stores itself in the static instance on creation and sets isDebug by
 * reflecting on the app's own common.Constants.isDebug. Other classes read both statics, so
 * subclasses must keep calling super.onCreate().
 */
package com.pingan.common.tools;

import android.app.Application;
import android.os.Environment;

/**
 * AbsInitApplication
 * <p>
 * 此类为执行应用程序初始化的基类，若应用程序继承了此类，请特别注意以下几点： 1、如果覆写了onCreate()方法，请重新调用一次(super.
 * onCreate())； 2、isUseActivityManager默认为true；
 * 3、taskCount默认为200；
 * 4、CACHE_PATH默认为(Environment.getExternalStorageDirectory()
 * + "/.appdata/")
 */

public abstract class AbsInitApplication extends Application {

	public static String CACHE_PATH = Environment.getExternalStorageDirectory()
			+ "/.appdata/";
	// 是否将下载的临时文件，缓存到外部空间（SD卡），默认开启
	public static boolean CACHE_SUPPORT_DISK = true;
	public static String ERROR_INFO = "error_info";
	public static int taskCount = 200;
	public static int BackKeyCount = 0;

	public static boolean isUseActivityManager = true;
	protected static Application instance = null;
	public static boolean isDebug = false;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must run before the next lines, because getInstance() would otherwise return null.
		instance = this;

		// 从应用包下的 common.Constants.isDebug 读取调试开关
		try {
			String prefix = getInstance().getPackageName();
			// Only the exact string "true" turns debugging on. If the constant is missing,
			// ReflectionUtils throws, the catch below handles it, and isDebug keeps its prior
			// value.
			isDebug = "true"
					.equals(ReflectionUtils.getConstantsValueFromName(prefix,
							"common.Constants.isDebug"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public static Application getInstance() {
		return instance;
	}
}
