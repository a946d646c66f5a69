/*
 * Receives the outcome of the Weibo SSO login started by SinaWeiboShare.share and passes it on. A
 * valid token is stored in the static accessToken and in preferences, and then the pending share
 * is sent via message 10001. Cancel, error and exception are reported to the share listener, if
 * one is set, with the error message.
 */
package com.pingan.common.share;

import android.os.Bundle;

import com.pingan.common.tools.LogsPrinter;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

final class WeiboAuthCallback implements WeiboAuthListener{

	private final SinaWeiboShare share;
	
	
	WeiboAuthCallback(SinaWeiboShare share) {
		this.share = share;
	}
	
	@Override
	public final void onComplete(Bundle values) {
		// 从 Bundle 中解析 Token
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		// Builds the token from the two bundle strings; it replaces the static token whether or
		// not it turns out valid.
		SinaWeiboShare.accessToken = new Oauth2AccessToken(token, expires_in);
		LogsPrinter.debugInfo("VC", "expire time = " + SinaWeiboShare.accessToken.getExpiresTime());
		if (SinaWeiboShare.accessToken.isSessionValid()) {
			// 保存 Token 到 SharedPreferences
			AccessTokenKeeper.keepAccessToken(share.activity, SinaWeiboShare.accessToken);
			share.handler.sendEmptyMessage(10001);
		} else if (share.shareListener != null) {
			share.shareListener.onNetWarningInfo();
		}
	}

	@Override
	public final void onCancel() {
		LogsPrinter.debugInfo("VC", "onCancel");
		if (share.shareListener != null) {
			share.shareListener.onWeiboAuthCancel();
		}
	}

	@Override
	public final void onError(WeiboDialogError e) {
		String errStr = e.getMessage();
		LogsPrinter.debugInfo("VC", "onError:" + errStr);
		if (share.shareListener != null) {
			share.shareListener.onWeiboAuthError(errStr);
		}
	}

	@Override
	public final void onWeiboException(WeiboException e) {
		String exceptionStr = e.getMessage();
		LogsPrinter.debugInfo("VC", "onWeiboException:" + exceptionStr);
		if (share.shareListener != null) {
			share.shareListener.onWeiboAuthException(exceptionStr);
		}
	}

}
