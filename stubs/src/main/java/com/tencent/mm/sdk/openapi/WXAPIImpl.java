// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi): the API as on a phone with a
// WeChat client installed that supports the open API, friends-circle shares included. sendReq
// keeps the request (getLastReq, for tests); nothing leaves the device.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIImpl implements IWXAPI {

	/** 已安装微信的接口版本(支持朋友圈分享) */
	public static final int SUPPORTED_API = 0x21020001;

	private final Context context;

	private String appId;

	private BaseReq lastReq;

	public WXAPIImpl(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		this.appId = appId;
		return true;
	}

	@Override
	public boolean isWXAppInstalled() {
		return true;
	}

	@Override
	public boolean isWXAppSupportAPI() {
		return true;
	}

	@Override
	public int getWXAppSupportAPI() {
		return SUPPORTED_API;
	}

	/**
	 * 请求交给微信：为null时返回false
	 */
	@Override
	public boolean sendReq(BaseReq req) {
		if (req == null) {
			return false;
		}
		lastReq = req;
		return true;
	}

	/** 最后一次发送的请求(测试用)，没有时为null */
	public BaseReq getLastReq() {
		return lastReq;
	}

}
