/*
 * Singleton that shares images and text to WeChat through a static API object, which regToWX must
 * create before any share. Every share first passes isShareAvailable, which checks the network,
 * the installed client and API support, and reports failures to the optional listener. Image
 * shares build a WXImageObject with a 100x100 thumbnail and send it at once. Text shares open an
 * edit dialog whose buttons, ShareDialogSendListener and ShareDialogDismissListener, send or
 * cancel. Scene 0 targets a chat and scene 1 the friends circle; the overloads default to a chat
 * and a null transaction.
 */
package com.pingan.common.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.ReflectionUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * 微信分享类
 */
public class WXShare {
	private static WXShare instance = null;

	public static IWXAPI api;

	/**
	 * Values for the shareType argument of the path and URL image overloads.
	 */
	public static final int SHARE_IMAGE_FROM_LOCAL = 10001;
	public static final int SHARE_IMAGE_FROM_URL = 10002;

	WXShareListener shareListener;

	/**
	 * Checks run in order and stop at the first one that fails: network, then client installed,
	 * then client supports the API.
	 */
	private boolean isShareAvailable(Context context) {
		if (!CommonHelper.isNetworkAvailable(context)) {
			if (shareListener != null) {
				shareListener.onNetWarningInfo();
				return false;
			}
		} else if (!api.isWXAppInstalled()) {
			if (shareListener != null) {
				shareListener.onWXUninstalled();
				return false;
			}
		} else if (!api.isWXAppSupportAPI()) {
			if (shareListener != null) {
				shareListener.onWXAppUnsupported();
				return false;
			}
		}
		return true;
	}

	//请求的transaction字符串，为空时使用当前时间
	static String buildTransaction(String transaction) {
		// e.g. null yields the current time in milliseconds as a decimal string; any non-null
		// value is used unchanged as the request id.
		return transaction == null ? String.valueOf(System.currentTimeMillis()) : transaction;
	}

	public static WXShare getInstance() {
		if (instance == null) {
			instance = new WXShare();
		}
		return instance;
	}

	private WXShare() {
	}

	/**
	 * 注册微信
	 * @param context 上下文对象
	 * @param appID 微信app id
	 */
	public static void regToWX(Context context, String appID) {
		// The true flag asks the SDK to check the app signature; the id is then registered with
		// the client.
		api = WXAPIFactory.createWXAPI(context, appID, true);
		api.registerApp(appID);
	}

	/**
	 * 设置微信状态监听者
	 * @param listener 微信状态监听者
	 */
	public void setWXShareListener(WXShareListener listener) {
		this.shareListener = listener;
	}

	/**
	 * 微信分享 图片
	 * @param context 上下文对象
	 * @param bitmap bitmap图片
	 */
	public void shareImage(Context context, Bitmap bitmap) {
		shareImage(context, bitmap, null, false);
	}

	public void shareImage(Context context, Bitmap bitmap, Boolean isFriendsCircle) {
		shareImage(context, bitmap, null, isFriendsCircle);
	}

	public void shareImage(Context context, Bitmap bitmap, String transaction) {
		shareImage(context, bitmap, transaction, false);
	}

	public void shareImage(Context context, Bitmap bitmap, String transaction, boolean isFriendsCircle) {
		if (isShareAvailable(context)) {
			WXImageObject imageObj = new WXImageObject(bitmap);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imageObj;
			// The thumbnail is always scaled to 100x100, whatever the source aspect ratio, before
			// it is turned into bytes.
			Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
			msg.thumbData = Util.bmpToByteArray(thumb, true);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction(transaction);
			req.message = msg;
			// 1: 朋友圈, 0: 会话
			req.scene = isFriendsCircle ? 1 : 0;
			api.sendReq(req);
		}
	}

	/**
	 * 微信分享 图片
	 * @param context 上下文对象
	 * @param imageUrl 图片url
	 * @param shareType 图片的获取方式，如SHARE_IMAGE_FROM_LOCAL、SHARE_IMAGE_FROM_URL
	 */
	public void shareImage(Context context, String imageUrl, int shareType) {
		shareImage(context, imageUrl, shareType, null, false);
	}

	public void shareImage(Context context, String imageUrl, int shareType, String transaction) {
		shareImage(context, imageUrl, shareType, transaction, false);
	}

	public void shareImage(Context context, String imageUrl, int shareType, String transaction, boolean isFriendsCircle) {
		if (isShareAvailable(context)) {
			WXImageObject imageObject = null;
			WXMediaMessage msg = null;
			Bitmap bmp = null;
			Bitmap thumbBmp = null;
			File file = null;
			switch (shareType) {
			// A local path is handed to WeChat as a file path; the bitmap is decoded here only to
			// build the thumbnail and is recycled once scaled.
			case SHARE_IMAGE_FROM_LOCAL:
				// 文件不存在时不进行发送
				file = new File(imageUrl);
				if (!file.exists()) {
					String tip = "文件不存在 path = " + imageUrl;
					Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
					return;
				}
				imageObject = new WXImageObject();
				imageObject.setImagePath(imageUrl);
				msg = new WXMediaMessage();
				msg.mediaObject = imageObject;
				
				bmp = BitmapFactory.decodeFile(imageUrl);
				thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
				bmp.recycle();
				msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
				break;
			// The URL goes into the message as is, and the image is also downloaded here to build
			// the thumbnail. Any failure, including a malformed URL, prints the trace and sends
			// nothing.
			case SHARE_IMAGE_FROM_URL:
				try {
					imageObject = new WXImageObject();
					imageObject.imageUrl = imageUrl;
					msg = new WXMediaMessage();
					msg.mediaObject = imageObject;
					
					URL url = new URL(imageUrl);
					InputStream in = url.openStream();
					try {
						bmp = BitmapFactory.decodeStream(in);
					} finally {
						// Closing in finally releases the stream even if decoding throws.
						in.close();
					}
					thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
					bmp.recycle();
					msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				break;
				// Unknown shareType values return without sending.
				default: return;				
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction(transaction);
			req.message = msg;
			// 1: 朋友圈, 0: 会话
			req.scene = isFriendsCircle ? 1 : 0;
					
			api.sendReq(req);
		}
	}
	
	public void shareImage(Context context, String imageUrl, int shareType, boolean isFriendsCircle) {
		shareImage(context, imageUrl, shareType,null,isFriendsCircle);
	}

	/**
	 * 微信分享 文字
	 * @param context 上下文对象
	 * @param text 文字
	 */
	public void shareText(Context context, String text) {
		shareText(context, text, null, false);
	}

	public void shareText(Context context, String text, String transaction) {
		shareText(context, text, transaction, false);
	}

	public void shareText(final Context context, String shareText, String transaction, final boolean isFriendsCircle) {
		if (isShareAvailable(context)) {
			// Layout and style are looked up by resource name in the host app's package, so that
			// package must define layout_share_edit_dialog and a dialog style.
			final ShareEditDialog editDialog = new ShareEditDialog(context,
					ReflectionUtils.getResIdFromName(context.getPackageName(), "R.layout.layout_share_edit_dialog"),
					ReflectionUtils.getResIdFromName(context.getPackageName(), "R.style.dialog"));
			editDialog.setInputText(shareText);
			editDialog.setPositiveButtonText("确定");
			editDialog.setNegativeButtonText("取消");
			editDialog.setNegativeButtonListener(new ShareDialogDismissListener(this, editDialog));
			editDialog.setPositiveButtonListener(new ShareDialogSendListener(this, editDialog, transaction, isFriendsCircle));
			// The dialog is shown only for an Activity that is not finishing; with any other
			// context nothing is shown and nothing is sent.
			if (context instanceof Activity && !((Activity) context).isFinishing()) {
				editDialog.show();
			}
		}
	}
	
	public void shareText(Context context, String shareText, boolean isFriendsCircle) {
		shareText(context, shareText, null,isFriendsCircle);
	}

	public interface WXShareListener {
		/**
		 * 无网络信息警告
		 */
		public void onNetWarningInfo();
		/**
		 * 没有安装微信
		 */
		public void onWXUninstalled();
		/**
		 * 微信版本不支持API
		 */
		public void onWXAppUnsupported();
		
		/**
		 * 微信版本不支持朋友圈分享
		 */
		public void onFriendsCircleUnsupported();
	}

}
