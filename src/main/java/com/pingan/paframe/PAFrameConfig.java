/*
 * One-time framework setup. It stores the application context and resources in static fields, sets
 * PALog.DEBUG from the string resource pa_af_log, then calls HttpHelper.init.
 */
package com.pingan.paframe;

import android.content.Context;
import android.content.res.Resources;

import com.pingan.paframe.util.http.HttpHelper;
import com.pingan.paframe.util.log.PALog;

/**
 * PAFrameConfig
 * PAFrame配置项
 */
public class PAFrameConfig{
	
	/**
	 *	Application的Context
	 */
	public static Context context;
	
	/**
	 *	Application的Resources 
	 */
	public static Resources res;
	
	/**
	 *	是否允许多任务并行
	 */
	public static boolean ENABLE_CONCURRENCY = true;
	
	/**
	 * 配置
	 * @param appCtx PAFrame的Application的context
	 */
	public static void config(final Context appCtx){
		try{
			// Assigned before any HttpHelper call in this method.
			context = appCtx;
			res = appCtx.getResources();
			
			new PAFrameConfig();
			PALog.d("PAFrameConfig", "paframe  init start...");
			try{
				String logDebug = HttpHelper.findStringByName("pa_af_log");
				// Boolean.parseBoolean gives true only for "true" in any letter case; every other
				// value, including null, gives false.
				PALog.DEBUG = Boolean.parseBoolean(logDebug);
			}catch(Exception e){
				PALog.e("PAFrameConfig", "convert the string pa_af_log to boolean exception... " + e.toString());
			}
			HttpHelper.init();
			PALog.d("PAFrameConfig", "paframe  init end...");
		}catch(Exception e){
			PALog.e("PAFrameConfig", e.toString());
		}
	}

}
