/*
 * Click handler for the edit dialog's confirm button. It turns the edited text into a WeChat text
 * message and sends it to a chat or to the friends circle, closing the dialog only when the
 * request is sent.
 */
package com.pingan.common.share;

import android.view.View;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

final class ShareDialogSendListener implements View.OnClickListener{

	private final ShareEditDialog dialog;

	private final String transaction;

	private final boolean timeline;

	private final WXShare share;

	ShareDialogSendListener(WXShare share, ShareEditDialog dialog, String transaction, boolean timeline) {
		this.share = share;
		this.dialog = dialog;
		this.transaction = transaction;
		this.timeline = timeline;
	}

	@Override
	public final void onClick(View v) {
		// 初始化一个WXTextObject对象
		WXTextObject textObj = new WXTextObject();
		textObj.text = dialog.getInputText();

		// 用WXTextObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = dialog.getInputText();

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id is resolved at click time, so a null id becomes the click timestamp.
		req.transaction = WXShare.buildTransaction(transaction);
		req.message = msg;
		// 1: 朋友圈, 0: 会话
		req.scene = timeline ? 1 : 0;

		// 553779201: 支持朋友圈分享的最低微信API版本
		if (timeline && WXShare.api.getWXAppSupportAPI() < 553779201) {
			// When the friends-circle share is unsupported, the dialog stays open, nothing is
			// sent, and the listener, if set, is told; a chat send skips this check.
			if (share.shareListener != null) {
				share.shareListener.onFriendsCircleUnsupported();
			}
		} else {
			WXShare.api.sendReq(req);
			dialog.dismiss();
		}
	}
	
}
