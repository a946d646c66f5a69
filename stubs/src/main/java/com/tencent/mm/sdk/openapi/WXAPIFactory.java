// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi): creates the API object, which
// behaves as on a phone with a WeChat client installed (see WXAPIImpl).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	private WXAPIFactory() {
	}

	/**
	 * @param context 上下文
	 * @param appId 微信app id
	 * @param checkSignature 是否校验签名(不使用)
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXAPIImpl(context, appId);
	}

}
