// Stand-in for the old Weibo OAuth SDK (com.weibo.sdk.android): holds the app key, redirect url
// and scope that authorization uses.
package com.weibo.sdk.android;

public class Weibo {

	private static Weibo instance;

	String appKey;

	String redirectUrl;

	String scope;

	private Weibo() {
	}

	/**
	 * 取实例，并设置应用的appKey、回调地址与授权范围
	 */
	public static synchronized Weibo getInstance(String appKey, String redirectUrl, String scope) {
		if (instance == null) {
			instance = new Weibo();
		}
		instance.appKey = appKey;
		instance.redirectUrl = redirectUrl;
		instance.scope = scope;
		return instance;
	}

}
