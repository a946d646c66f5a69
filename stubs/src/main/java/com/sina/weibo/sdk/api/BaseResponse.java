// Stand-in for the Weibo share SDK (com.sina.weibo.sdk.api): the Weibo client's reply to a
// request. errCode 0: success, 1: cancelled, 2: failed.
package com.sina.weibo.sdk.api;

public class BaseResponse {

	public int errCode;

	public String errMsg;

	/** 对应请求的transaction */
	public String transaction;

}
