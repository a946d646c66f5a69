/*
 * Singleton that shares text and an image to Sina Weibo through the installed client. regTOWeibo
 * sets the static API and initWeibo sets the activity and SSO handler; both must run before share.
 * share stores the pending text, image and transaction on the instance, then checks the network,
 * the client and the saved token. It then either starts SSO login or posts message 10001.
 * WeiboMessageHandler reads those fields when the message arrives, and WeiboAuthCallback posts the
 * same message after a successful login.
 */
package com.pingan.common.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.LogsPrinter;
import com.sina.weibo.sdk.WeiboSDK;
import com.sina.weibo.sdk.api.IWeiboAPI;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.sso.SsoHandler;

/**
 * 微博分享类
 */
public class SinaWeiboShare {
	private static SinaWeiboShare instance = null;
	
	TextObject textObject;
	ImageObject imageObject;
	public static IWeiboAPI weiboAPI;
	Activity activity;

	WeiboShareListener shareListener;

	//请求的transaction字符串，为空时使用当前时间
	String transaction = null;

	public static Oauth2AccessToken accessToken;
	
	private Weibo weibo;
   private SsoHandler ssoHandler;
	
	/**
	 * Lazy singleton without locking. The first call also creates the Handler, which binds to the
	 * calling thread's Looper, so that call must happen on a thread that has one, such as the main
	 * thread.
	 */
	public static SinaWeiboShare getInstance() {
		if (instance == null) {
			instance = new SinaWeiboShare();
		}
		return instance;
	}
	
	private SinaWeiboShare() {
	}
	
 
	public static void regTOWeibo(Context context, String appKey){	
		weiboAPI = WeiboSDK.createWeiboAPI(context, appKey, false);
		weiboAPI.registerApp();
	}
	
	
	public void initWeibo(Activity activity, String appKey, String reUrl, String scope){
		this.activity = activity;
		this.weibo = Weibo.getInstance(appKey,reUrl,scope);
		ssoHandler = new SsoHandler(this.activity, weibo);
		
	 
	}
	
	
	/**
	 * Passes an activity result to the SSO handler so a pending authorize call can complete;
	 * before initWeibo it does nothing.
	 */
	public void onSsoResult(int requestCode, int resultCode, Intent data){
		if (ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	// 收到消息 10001 时发送分享请求
	Handler handler = new Handler(new WeiboMessageHandler(this));


	/**
	 * Shared by every authorize call; it saves the token and triggers the send on success.
	 */
	private WeiboAuthListener authListener = new WeiboAuthCallback(this);

	public void setWeiboShareListener(WeiboShareListener listener) {
		this.shareListener = listener;
	}
	
	public void share(Bitmap bitmap) {
		share(null, bitmap, null);
	}
	
	public void share(String text) {
		share(text, null, null);
	}
	
	public void share(String text, Bitmap bitmap) {
		share(text, bitmap, null);
	}
	
    /**
     * A null text or bitmap clears the matching field, so parts of an earlier share never carry
     * over; e.g. share("hi") sends text only, with imageObject null.
     */
    public void share(String textInfo, Bitmap bitmapInfo, String t){

        if (textInfo == null) {
            textObject = null;
        } else {
            textObject = new TextObject();
            textObject.text = textInfo;
        }

        if (bitmapInfo == null) {
            imageObject = null;
        } else {
            imageObject = new ImageObject();
            imageObject.setImageObject(bitmapInfo);
        }

        transaction = t;
		
		// 读取保存在Preferences中的accessToken
        LogsPrinter.debugInfo("VC", "authorize times");
        // The token is reread from preferences on every call, so a token saved by an earlier login
        // skips SSO.
        accessToken = AccessTokenKeeper.readAccessToken(activity);
		if (!CommonHelper.isNetworkAvailable(activity)){
			if (shareListener != null) {
				shareListener.onNetWarningInfo();
			}
		}
		else if (!weiboAPI.isWeiboAppInstalled()){
			if (shareListener != null) {
				shareListener.onWeiboUninstalled();
			}
		}
		else if (!accessToken.isSessionValid()) {
        	// 获取Access Token
        	LogsPrinter.debugInfo("VC", "accessToken is not validate: expires_in = " + accessToken);

        	// Sending continues later in WeiboAuthCallback; a cancel or error reaches the listener
        	// there, and no request is sent.
        	ssoHandler.authorize(authListener);
        	
        	
		}else{
        	// 处理申请到的 Access Token
        	LogsPrinter.debugInfo("VC", "accessToken is still validate: expires_in = " 
        			+ accessToken.getExpiresTime());
    		handler.sendEmptyMessage(10001);	
		}
	}

	public interface WeiboShareListener {
		/**
		 * 无网络信息警告
		 */
		public void onNetWarningInfo();
		/**
		 * 用户取消授权
		 */
		public void onWeiboAuthCancel();
		/**
		 * 微博授权出错
		 * @param errorInfo 错误信息
		 */
		public void onWeiboAuthError(String errorInfo);
		/**
		 * 微博授权出错
		 * @param exceptionInfo 错误信息
		 */
		public void onWeiboAuthException(String exceptionInfo);
		
		public void onWeiboUninstalled();
		
	}
}
