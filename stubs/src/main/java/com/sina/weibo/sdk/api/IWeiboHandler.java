// Stand-in for the Weibo share SDK (com.sina.weibo.sdk.api): receivers of the Weibo client's
// replies.
package com.sina.weibo.sdk.api;

public interface IWeiboHandler {

	/** 接收分享结果 */
	interface Response {
		void onResponse(BaseResponse baseResponse);
	}

}
