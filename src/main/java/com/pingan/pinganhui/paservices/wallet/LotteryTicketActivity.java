/*
 * Shows the lottery page in one WebView, with a second WebView for an info page, and clears all
 * WebView cookies before loading. A logged-in user first gets an MD5-signed request to the
 * "getIdentityInfo" service. Otherwise the "lotteryTicket" URL is loaded directly. Network results
 * and JSON parsing become Messages posted to a Handler whose callback class holds this activity.
 * The back key moves through the lottery page's history and, once none is left, shows a confirm
 * dialog.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.common.view.CustomDialog;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.parser.GetIdentityInfoParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class LotteryTicketActivity extends BaseActivity implements HttpDataHandler {

	WebView lotteryWebView;
	/**
	 * Second WebView, taken from wv_no_backcard_info, with its own client classes set in process.
	 */
	WebView infoWebView;

	GetIdentityInfoParser identityInfoParser;

	/**
	 * Checked and cleared in onLoginSuccess; when true, a login triggers the identity request.
	 */
	boolean pendingRequest = false;

	String emptyText = "";
	
	/**
	 * Holds the last "message" field read by parser, on failure as well as success.
	 */
	String message;

	String flag = "false";

	/**
	 * Becomes true at the start of onDestroy, before the base teardown runs.
	 */
	boolean destroyed = false;
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_lottery;
	}

	@Override
	protected void initPageView() {
		super.initPageView();

		findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_title)).setText("积分换彩票");
		lotteryWebView = (WebView) findViewById(R.id.wv_common);
		infoWebView = (WebView) findViewById(R.id.wv_no_backcard_info);
	}

	@Override
	protected void initPageViewListener() {
		// 取消登录弹窗。
		isHaveLoginPopup = false;
		// The flag is assigned before this super call, so base setup runs with it already false.
		super.initPageViewListener();
		
		// Set after the base listeners, so this is the listener attached to btn_back.
		findViewById(R.id.btn_back).setOnClickListener(new LotteryTicketExitClickListener(this));
	}
	
	@Override
    protected void onDestroy() {
    	destroyed = true;
    	
        super.onDestroy();
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (lotteryWebView.canGoBack())
				lotteryWebView.goBack();
			else {
				final CustomDialog exitDialog = new CustomDialog(
						LotteryTicketActivity.this, R.layout.layout_confirm_dialog,
						R.style.dialog, true);
				exitDialog.setLeftButtonText("确定");
				exitDialog.setRightButtonText("取消");
				exitDialog.setMessage("您确定要离开彩票页面？");
				exitDialog.setLeftButtonListener(new LotteryTicketLogoutListener(this,
						exitDialog));
				exitDialog.setRightButtonListener(new LotteryTicketDismissListener(this,
						exitDialog));
				exitDialog.show();
			}
			result = true;
		} else
			result = false;
		return result;
	}
	
	/**
	 * Bound to the looper of the thread that creates the activity, so messages from response and
	 * parser are handled on that thread.
	 */
	private Handler handler = new Handler(new LotteryTicketHandler(this));
	

	@Override
	protected void onLoginSuccess() {
		super.onLoginSuccess();

		if (pendingRequest) {
			// Cleared before the login check, so one pending flag yields at most one request.
			pendingRequest = false;

			if (UserInfoCommon.getInstance(LotteryTicketActivity.this)
					.isLogined())
				RequestNetData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void process(Bundle extras) {

		// createInstance must run before CookieManager is used on older Android; all cookies are
		// then removed, so no earlier session reaches the pages.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();

		lotteryWebView.getSettings().setJavaScriptEnabled(true);
		lotteryWebView.getSettings().setDomStorageEnabled(true);
		lotteryWebView.requestFocus();
		lotteryWebView.setScrollbarFadingEnabled(true);

		lotteryWebView.setWebViewClient(new LotteryTicketLoginWebViewClient(this));
		lotteryWebView.setWebChromeClient(new LotteryTicketWebChromeClient(this));

		infoWebView.getSettings().setJavaScriptEnabled(true);
		infoWebView.getSettings().setDomStorageEnabled(true);
		infoWebView.setScrollbarFadingEnabled(true);
		infoWebView.setWebViewClient(new LotteryTicketCloseWebViewClient(this));
		infoWebView.setWebChromeClient(new LotteryTicketLoadingChromeClient(this));

		// For logged-in users the identity request runs first, and its result reaches the handler
		// through response.
		if (UserInfoCommon.getInstance(LotteryTicketActivity.this).isLogined()) {
			RequestNetData();
		} else {
			lotteryWebView.loadUrl(UrlUtils.getUrlFromMap(getApplicationContext(),
					"lotteryTicket"));
		}
	}

	@Override
	public void response(int requestCode, Object bean, int id, int what) {
		super.response(requestCode, bean, id, what);

		switch (what) {
		case 0:
			// The loading dialog opened in RequestNetData is dismissed before the body is checked,
			// so it closes even when bean is null.
			dialogTools.dismissLoadingdialog();
			if (null != bean) {
				// The body arrives as raw bytes and is decoded with the platform default charset.
				String json = new String((byte[]) bean);
				identityInfoParser = new GetIdentityInfoParser();
				identityInfoParser.parse(json);
				if (null != identityInfoParser) {
					Message msg = new Message();
					// arg1 0 marks the identity-info result; parser posts 2222 instead.
					msg.arg1 = 0;
					handler.sendMessage(msg);
				}
			}
			break;
		default:
			break;
		}
	}

	public void RequestNetData() {
		// Shown here and dismissed in response case 0.
		dialogTools.showModelessLoadingDialog();
		HashMap<String, String> params = new HashMap<String, String>();

		// Only authType is signed: the digest is taken over the sorted parameters plus a fixed
		// key, and sign is added afterwards, so it is not part of its own input.
		params.put("authType", "md5");

		String signResult = CommonHelper.sortParameters(
				LotteryTicketActivity.this, params);

		String sign = MD5Encryptor.encrypt(signResult + "YOUR_IDENTITY_SIGN_KEY");

		params.put("sign", sign);

		CommonNetHelper nethelper = new CommonNetHelper(LotteryTicketActivity.this);
		// The result comes back asynchronously through response on this activity, which implements
		// HttpDataHandler.
		nethelper.requestNetData(params, UrlUtils.getUrlFromMap(
				getApplicationContext(), "getIdentityInfo"), 0, "getUserInfos.txt",
				this);
	}
	
	/**
	 * Returns true only when statusCode is "0000". Every path, whether success, another status or
	 * bad JSON, posts a Message with arg1 2222 to the handler.
	 */
	public boolean parser(String obj)
	{
		try {
			JSONObject item = new JSONObject(obj);
			
			String statusCode = item.optString("statusCode");
			
			// optString returns "" for a missing key, so message is never null after this line.
			message = item.optString("message");
			
			if("0000".equals(statusCode))
			{
				JSONObject result = item.optJSONObject("result");
				
				if(null != result)
				{
					String availPoints = result.optString("availPoints");
					
					// An absent or empty availPoints leaves the stored score unchanged.
					if(!"".equals(availPoints))
						UserInfoCommon.getInstance(LotteryTicketActivity.this).setUserScore(availPoints);
				}
				
				Message msg = new Message();
				msg.arg1 = 2222;
				handler.sendMessage(msg);
				return true;
			}
			else
			{
				Message msg = new Message();
				msg.arg1 = 2222;
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			Message msg = new Message();
			msg.arg1 = 2222;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
		
		return false;
	}
}
