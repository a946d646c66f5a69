// Stand-in for the Weibo share SDK (com.sina.weibo.sdk.api): request to share a multi-part message.
package com.sina.weibo.sdk.api;

public class SendMultiMessageToWeiboRequest extends BaseRequest {

	public WeiboMultiMessage multiMessage;

}
