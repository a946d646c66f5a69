package com.pingan.pinganhui.common;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pingan.common.encrypt.RSA;
import com.pingan.pinganhui.base.BaseActivity;

/**
 * YZT登录密码加密的JS接口，以 "myObject" 注册给 assets/RSAJSon.htm。
 * <p>
 * The page asks getPassword() for the password, already RSA-encrypted here with the public key of
 * the certificate asset (the same one the WLT login uses), and hands it back through
 * setRSAPassword(). That stores it in activity.mRSAPassword and sends arg1 5555 to the activity's
 * handler, which goes on with the login (system time, signature, login). Both methods run on the
 * WebView's JS thread.
 */
public class MyObject {

	// 加密用的证书（assets）
	private static final String CERT_ASSET_NAME = "prd_lpms_app_sign.cer";

	// 加载本页面的WebView（不显示）
	private final WebView webView;
	private final Handler handler;
	private final String password;
	private final BaseActivity activity;

	public MyObject(WebView webView, Handler handler, String password,
			BaseActivity activity) {
		this.webView = webView;
		this.handler = handler;
		this.password = password;
		this.activity = activity;
	}

	/**
	 * 返回RSA加密后的密码（Base64）；加密失败时返回""，由服务器拒绝登录
	 */
	@JavascriptInterface
	public String getPassword() {
		try {
			return RSA.encrypt(CERT_ASSET_NAME, password, activity);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 页面回传加密后的密码，继续登录
	 */
	@JavascriptInterface
	public void setRSAPassword(String rsaPassword) {
		activity.mRSAPassword = rsaPassword == null ? "" : rsaPassword;
		Message msg = Message.obtain(handler);
		msg.arg1 = 5555;
		handler.sendMessage(msg);
	}
}
