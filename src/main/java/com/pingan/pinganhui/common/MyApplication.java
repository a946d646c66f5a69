/*
 * Publishes itself as the global instance on creation, then runs the base initialisation,
 * configures the network frame, loads the receipt image URL prefix and registers Weibo and WeChat
 * sharing. Two static helpers give a device ID, with an ANDROID_ID fallback, and a per-install
 * token kept in the "device" preferences.
 */
package com.pingan.pinganhui.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.baidu.mapapi.BMapManager;
import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.share.SinaWeiboShare;
import com.pingan.common.share.WXShare;
import com.pingan.common.tools.AbsInitApplication;
import com.pingan.common.tools.UrlUtils;
import com.pingan.common.tools.CommonHelper;
import com.pingan.paframe.PAFrameConfig;
import com.pingan.pinganhui.bean.MKPoiInfoBean;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

/**
 * 应用程序初始化
 */
public class MyApplication extends AbsInitApplication {

	/**
	 * 应用实例，作为全局Context使用；与基类的 instance 同时设置
	 */
	public static MyApplication instance = null;

	/**
	 * 网点搜索结果，地图页面之间共享
	 */
	public static ArrayList<MKPoiInfoBean> geoPointList = null;

	/**
	 * 地图管理器，第一个地图页面创建，之后的地图页面共用
	 */
	public static BMapManager mBMapMan = null;

	/**
	 * 地图的key
	 */
	public static String mStrKey = "YOUR_BAIDU_MAP_KEY";

	private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";

	@Override
	public void onCreate() {
		// Both are set before anything else: the base reads Constants through its own instance,
		// and the accounting classes open preferences through this one.
		instance = this;
		AbsInitApplication.instance = this;
		super.onCreate();

		// 网络框架初始化（后台服务也可能先于启动页发请求）
		PAFrameConfig.config(this);
		// Set here rather than in Constants because it needs a Context; until this line runs the
		// prefix is an empty string.
		Constants.IMAGEUURL_PREFIX = UrlUtils.getUrlFromMap(this, "account_image");

		// 注册分享
		SinaWeiboShare.regTOWeibo(this, WEIBO_APP_KEY);
		WXShare.regToWX(this, WX_APP_ID);
	}

	/**
	 * 设备ID：IMEI；取不到（或无权限）时用ANDROID_ID的MD5代替，都取不到时为null
	 */
	public static String getDeviceId(Context context) {
		try {
			return CommonHelper.getDeviceId(context);
		} catch (SecurityException e) {
			// Only a SecurityException from the IMEI lookup reaches this fallback; any other
			// runtime exception goes on to the caller.
			String androidId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (androidId == null) {
				return null;
			}
			return MD5Encryptor.encrypt(androidId).toUpperCase(Locale.getDefault());
		}
	}

	/**
	 * 设备令牌：首次使用时生成，之后保持不变（卸载重装后更换）
	 */
	public static synchronized String getDeviceToken(Context context) {
		// The method is synchronized so that two first-time callers cannot each create and store a
		// different token; the second one reads the token the first committed.
		SharedPreferences prefs = context.getSharedPreferences("device",
				Context.MODE_PRIVATE);
		String token = prefs.getString("deviceToken", null);
		if (token == null) {
			// 32 hex characters: a random UUID with its four dashes removed.
			token = UUID.randomUUID().toString().replace("-", "");
			// commit() writes synchronously, so the token is stored before the lock is released
			// and the next caller finds it.
			prefs.edit().putString("deviceToken", token).commit();
		}
		return token;
	}
}
