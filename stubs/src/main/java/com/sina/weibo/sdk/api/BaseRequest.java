// Stand-in for the Weibo share SDK (com.sina.weibo.sdk.api): a request to the Weibo client.
package com.sina.weibo.sdk.api;

public abstract class BaseRequest {

	/** 唯一标识一个请求，回传结果时带回 */
	public String transaction;

}
