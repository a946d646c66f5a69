// Stand-in for the old Weibo OAuth SDK's single sign-on (com.weibo.sdk.android.sso): authorize()
// grants at once, as if the user confirmed in the Weibo client, and hands the listener a token
// bundle (access_token, expires_in in seconds).
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {

	/** 授权有效期(秒) */
	static final long EXPIRES_IN = 30L * 24 * 3600;

	private final Activity activity;

	private final Weibo weibo;

	public SsoHandler(Activity activity, Weibo weibo) {
		this.activity = activity;
		this.weibo = weibo;
	}

	/**
	 * 授权：立即以新的token回调 listener.onComplete
	 */
	public void authorize(WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", String.valueOf(EXPIRES_IN));
		listener.onComplete(values);
	}

	/**
	 * 授权结果回传；授权在 authorize 中已完成，这里没有等待的结果
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}

}
