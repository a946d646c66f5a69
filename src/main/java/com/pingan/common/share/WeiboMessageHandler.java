/*
 * Handler callback that builds and sends the Weibo share request when SinaWeiboShare posts message
 * 10001. It uses the text, image and transaction stored on the share instance at that moment.
 */
package com.pingan.common.share;

import android.os.Handler;
import android.os.Message;

import com.sina.weibo.sdk.api.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

final class WeiboMessageHandler implements Handler.Callback{
	
	private final SinaWeiboShare share;

	WeiboMessageHandler(SinaWeiboShare share) {
		this.share = share;
	}
	
	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 10001:
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			
			// 用transaction唯一标识一个请求
			request.transaction = share.transaction == null ? String.valueOf(System.currentTimeMillis()) 
					: share.transaction;
			
			// 添加到多媒体消息体
			WeiboMultiMessage multiMessage = new WeiboMultiMessage();
			// Only non-null parts are attached, so a text-only share leaves the image field unset.
			if (share.imageObject != null) {
				multiMessage.imageObject = share.imageObject;
			}
			if (share.textObject != null) {
				multiMessage.textObject = share.textObject;
			}
			request.multiMessage = multiMessage;

			SinaWeiboShare.weiboAPI.sendRequest(share.activity, request);
			break;
		default:
			break;
		}
		// Returning false lets the Handler also run its own handleMessage, which does nothing for
		// a plain Handler.
		return false;
	}

}
