/*
 * Drives the two share helpers from a started AboutActivity and checks what reaches each SDK
 * client. For Weibo it checks the request the API object last received, then the intent that
 * carries the answer back. For WeChat it checks the last request, once for edited text and once
 * for a picture. Both tests read the share classes' static API fields after sharing, so the share
 * path must have set them by then.
 */
package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.pingan.common.share.AccessTokenKeeper;
import com.pingan.common.share.SinaWeiboResponseActivity;
import com.pingan.common.share.SinaWeiboShare;
import com.pingan.common.share.WXShare;
import com.sina.weibo.sdk.api.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.WeiboAPIImpl;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIImpl;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXTextObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Share to Weibo (authorize, send, the response screen); share to WeChat (text through the edit dialog, a picture). */
public class ShareTest extends ShellTestCase {

	@Test
	public void weiboShareAuthorizesSendsAndShowsTheAnswer() {
		AboutActivity screen = start(AboutActivity.class);
		SinaWeiboShare share = SinaWeiboShare.getInstance();
		share.initWeibo(screen, "YOUR_WEIBO_APP_KEY", "http://callback.example/app/callback", "");
		share.share("今天记了一笔：午饭 25 元");
		// Runs the main-looper work the share posted, so authorization and sending are done before
		// the token and request are read.
		shadowOf(Looper.getMainLooper()).idle();

		// there was no token: authorized first, and the token is kept for the next share
		assertTrue(AccessTokenKeeper.readAccessToken(screen).isSessionValid());
		// The cast relies on the static weiboAPI field holding a WeiboAPIImpl, whose
		// getLastRequest returns what the share sent.
		SendMultiMessageToWeiboRequest sent = (SendMultiMessageToWeiboRequest) ((WeiboAPIImpl) SinaWeiboShare.weiboAPI)
				.getLastRequest();
		assertEquals("今天记了一笔：午饭 25 元", sent.multiMessage.textObject.text);

		Intent answer = shadowOf(screen).getNextStartedActivity();
		assertEquals(WeiboAPIImpl.ACTION_SDK_REQ_ACTIVITY, answer.getAction());
		// Creating the response activity from the captured intent drives its answer handling,
		// which should toast success and finish the screen.
		SinaWeiboResponseActivity response = Robolectric.buildActivity(SinaWeiboResponseActivity.class, answer)
				.create().get();
		assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(response.isFinishing());
	}

	@Test
	public void weixinSharesTheEditedTextAndAPicture() {
		AboutActivity screen = start(AboutActivity.class);
		WXShare.getInstance().shareText(screen, "理财计算器很好用");
		// shareText opens an edit dialog rather than sending; the typed text replaces the proposed
		// one before the positive button sends.
		Dialog edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.shareEditText)).setText("理财计算器很好用，推荐给你");
		edit.findViewById(R.id.positiveButton).performClick();

		SendMessageToWX.Req text = (SendMessageToWX.Req) ((WXAPIImpl) WXShare.api).getLastReq();
		assertEquals("理财计算器很好用，推荐给你", ((WXTextObject) text.message.mediaObject).text);
		// The text path sends scene 0, while shareImage with true must give scene 1.
		assertEquals(0, text.scene);
		assertTrue(!edit.isShowing());

		WXShare.getInstance().shareImage(screen, Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), true);
		SendMessageToWX.Req picture = (SendMessageToWX.Req) ((WXAPIImpl) WXShare.api).getLastReq();
		assertTrue(picture.message.mediaObject instanceof WXImageObject);
		// A thumbnail must be derived from the 300x200 bitmap.
		assertTrue(picture.message.thumbData.length > 0);
		assertEquals(1, picture.scene);
	}
}
