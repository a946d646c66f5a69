// Stand-in for the Weibo share SDK (com.sina.weibo.sdk): creates the API object, which behaves as
// on a phone with the Weibo client installed (see api/WeiboAPIImpl).
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.api.IWeiboAPI;
import com.sina.weibo.sdk.api.WeiboAPIImpl;

public class WeiboSDK {

	private WeiboSDK() {
	}

	/**
	 * @param context 上下文
	 * @param appKey 应用的appKey
	 * @param isDownloadClient 未安装客户端时是否提示下载(客户端视为已安装，不使用)
	 */
	public static IWeiboAPI createWeiboAPI(Context context, String appKey, boolean isDownloadClient) {
		return new WeiboAPIImpl(context, appKey);
	}

}
