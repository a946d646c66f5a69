/*
 * Hosts the lottery web page in a WebView with JavaScript and DOM storage, first loading the
 * "caipiao" URL from the app's URL map. When the base activity reports a successful login, the
 * page is reloaded with a login URL. That URL carries the user's points, ids, mobile number and
 * return address, signed with an MD5 digest. The back key walks back through web history and, once
 * none is left, asks for confirmation in a dialog; the title back button goes straight to that
 * dialog.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.common.view.CustomDialog;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.UserBean;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.paservices.PingAnService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.SortedMap;
import java.util.TreeMap;

public class LotteryActivity extends BaseActivity implements HttpDataHandler{

	WebView webView;
	
	/**
	 * Sent as the "ret" parameter of the login URL; when null, it is sent as an empty value.
	 */
	String returnUrl;
	
	// Returns the value following "?ret=" in the given url, or null if absent
	static String parseReturnUrl(String url) {
		int index = url.indexOf("?ret=");
		String result;
		if (index > 0) {
			// 5 is the length of "?ret=", so the marker itself is skipped.
			index += 5;
			result = url.substring(index);
		} else {
			result = null;
		}
		return result;
	}
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_common_withtitle_web;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initPageView() {
		super.initPageView();
		
		findViewById(R.id.btn_back).setVisibility(View.VISIBLE);		
		((TextView) findViewById(R.id.tv_title)).setText(PingAnService.WLT_LOTTERY_TICKET.getTitleTextId());
				
		webView = (WebView) findViewById(R.id.wv_common);

		// 设置WebView属性,能够执行Javascript脚本
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.requestFocus();
		webView.setScrollbarFadingEnabled(true);

		// Page navigation and browser UI events go to helper classes that are each given this
		// activity.
		webView.setWebViewClient(new LotteryWebViewClient(this));

		webView.setWebChromeClient(new LotteryWebChromeClient(this));
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
	}

	@Override
	public void onClick(View v) {
		if (R.id.common_title_back == v.getId())
		{
			showExitDialog();
		}
		else
		{
			super.onClick(v);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			if (webView.canGoBack())
				webView.goBack();
			else
				showExitDialog();
			// Every back key press is consumed, so the key never finishes the activity directly;
			// leaving goes through the dialog.
			result = true;
		}else
			result = false;
		return result;
	}

	@Override
	protected void process(Bundle extras) {

		webView.loadUrl(UrlUtils.getUrlFromMap(getApplicationContext(), "caipiao"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	private void showExitDialog() {
		final CustomDialog exitDialog = new CustomDialog(
				LotteryActivity.this, R.layout.layout_confirm_dialog,
				R.style.dialog, true);
		exitDialog.setLeftButtonText("确定");
		exitDialog.setRightButtonText("取消");
		exitDialog
				.setMessage("您确定要离开彩票页面？");
		// The confirm and cancel listeners each receive this activity and the dialog instance.
		exitDialog
				.setLeftButtonListener(new LotteryLogoutListener(this, exitDialog));
		exitDialog.setRightButtonListener(new LotteryDismissDialogListener(this,
				exitDialog));
		exitDialog.show();
	}

	@Override
	protected void onLoginSuccess()
	{
		// Replaces the anonymous page with the signed login URL, then hides the base class's
		// popup.
		webView.loadUrl(buildLotteryUrl());
		
		hidePopupWindow();
	}

	final String buildLotteryUrl()
	{
		// Starts from the configured "caipiaoLogin" URL; each parameter below is appended with a
		// leading '&'.
		String url = UrlUtils.getUrlFromMap(getApplicationContext(), "caipiaoLogin");
		
        // TreeMap keeps keys in alphabetical order, so both the signature input and the query list
        // them as availPoints, loginId, memberId, ret, userMobile.
        SortedMap<String, String> parameterMap = new TreeMap<String, String>();
        
        UserBean userBean = (UserBean) UserInfoCommon.getInstance(LotteryActivity.this).getUserInfo();
        
        parameterMap.put("availPoints", userBean.score);
        parameterMap.put("loginId", userBean.loginId);
        parameterMap.put("memberId", userBean.memberId);
        parameterMap.put("ret", returnUrl);
        parameterMap.put("userMobile", userBean.userMobile);
        
        String paramString = CommonHelper.sortParameters(
				LotteryActivity.this, parameterMap);

        // The signature covers the raw, unencoded values joined by CommonHelper.sortParameters,
        // with a fixed key appended, and is computed before any URL encoding.
        String shaString = paramString + "YOUR_LOTTERY_SIGN_KEY";
        
        String shaResult = MD5Encryptor.encrypt(shaString);
        
        StringBuilder result = new StringBuilder();
        
        Iterator<Entry<String, String>> iterator = parameterMap.entrySet().iterator();
        
        while(iterator.hasNext())
        {
        	Entry<String, String> entry = iterator.next();
        	
        	result.append("&"+entry.getKey()+"="+encodeQueryValue(entry.getValue()));
        }
        
        // sign and from are added after signing, so neither is part of the signed data.
        result.append("&sign="+shaResult+"&from=native");
        
        url += result.toString();
        
        return url;
	}

	private static String encodeQueryValue(String value)
	{
		// Null values become empty strings, so a missing user field appears as "key=" in the
		// query.
		if (value == null)
			return "";
		try {
			// Java requires every platform to support UTF-8, so the fallback to the raw value is
			// not reached in practice.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
