// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi): the "send a message" request.
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {

	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {

		/** 会话 */
		public static final int WXSceneSession = 0;
		/** 朋友圈 */
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;

		/** 0: 会话, 1: 朋友圈 */
		public int scene = WXSceneSession;

	}

}
