// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi): a request to the WeChat client.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

	/** 唯一标识一个请求 */
	public String transaction;

}
