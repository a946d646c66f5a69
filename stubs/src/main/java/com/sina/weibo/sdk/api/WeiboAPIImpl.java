// Stand-in for the Weibo share SDK (com.sina.weibo.sdk.api): the API as on a phone with the Weibo
// client installed. sendRequest keeps the request (getLastRequest, for tests) and the client
// answers at once, as if the user had posted it: an intent with the action
// ACTION_SDK_REQ_ACTIVITY to this app, whose result responseListener hands to the handler.
package com.sina.weibo.sdk.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class WeiboAPIImpl implements IWeiboAPI {

	/** 微博客户端回传结果的action */
	public static final String ACTION_SDK_REQ_ACTIVITY = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";

	static final String EXTRA_ERR_CODE = "weibo_resp_errcode";
	static final String EXTRA_ERR_MSG = "weibo_resp_errmsg";
	static final String EXTRA_TRANSACTION = "weibo_resp_transaction";

	private final Context context;

	private final String appKey;

	private boolean registered = false;

	private BaseRequest lastRequest;

	public WeiboAPIImpl(Context context, String appKey) {
		this.context = context;
		this.appKey = appKey;
	}

	@Override
	public boolean registerApp() {
		registered = appKey != null && appKey.length() > 0;
		return registered;
	}

	@Override
	public boolean isWeiboAppInstalled() {
		return true;
	}

	@Override
	public boolean responseListener(Intent intent, IWeiboHandler.Response handler) {
		if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
			return false;
		}
		BaseResponse response = new BaseResponse();
		response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 2);
		response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
		response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
		handler.onResponse(response);
		return true;
	}

	/**
	 * 客户端收到请求后分享并回传结果：未注册或没有可分享的内容时回传失败(2)，否则成功(0)
	 */
	@Override
	public boolean sendRequest(Activity activity, BaseRequest request) {
		if (request == null) {
			return false;
		}
		lastRequest = request;

		int errCode = 0;
		String errMsg = "";
		if (!registered) {
			errCode = 2;
			errMsg = "app not registered";
		} else if (request instanceof SendMultiMessageToWeiboRequest) {
			WeiboMultiMessage message = ((SendMultiMessageToWeiboRequest) request).multiMessage;
			if (message == null || (message.textObject == null && message.imageObject == null)) {
				errCode = 2;
				errMsg = "empty message";
			}
		}

		Context from = activity != null ? activity : context;
		Intent intent = new Intent(ACTION_SDK_REQ_ACTIVITY);
		intent.setPackage(from.getPackageName());
		intent.putExtra(EXTRA_ERR_CODE, errCode);
		intent.putExtra(EXTRA_ERR_MSG, errMsg);
		intent.putExtra(EXTRA_TRANSACTION, request.transaction);
		if (!(from instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			from.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// 应用没有接收结果的界面
			return false;
		}
		return true;
	}

	/** 最后一次发送的请求(测试用)，没有时为null */
	public BaseRequest getLastRequest() {
		return lastRequest;
	}

}
