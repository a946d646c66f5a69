// Stand-in for the Weibo share SDK (com.sina.weibo.sdk.api): the API used to register the app,
// send share requests to the Weibo client and read its replies.
package com.sina.weibo.sdk.api;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboAPI {

	/** 向微博客户端注册应用 */
	boolean registerApp();

	boolean isWeiboAppInstalled();

	/**
	 * 读取微博客户端回传的结果(intent)，交给 handler.onResponse
	 * @return intent 中没有结果时返回false
	 */
	boolean responseListener(Intent intent, IWeiboHandler.Response handler);

	/** 发送请求给微博客户端 */
	boolean sendRequest(Activity activity, BaseRequest request);

}
