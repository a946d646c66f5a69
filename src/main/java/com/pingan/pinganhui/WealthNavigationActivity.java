/*
 * Shows a web page, read from the url_wealth_navigation entry, in a WebView with JavaScript and
 * DOM storage enabled, plus a service-add view and a reload button. Page events go to the
 * activity's own WebViewClient and WebChromeClient, both of which receive this activity. The
 * destroyed flag records when the activity has been torn down.
 */
package com.pingan.pinganhui;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.common.tools.UrlUtils;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.PingAnService;
import com.pingan.pinganhui.view.ServiceAddView;

public class WealthNavigationActivity extends BaseActivity implements View.OnClickListener, HttpDataHandler {

	WebView webView;
	ServiceAddView serviceAddView;
	LinearLayout adLayout;
	/**
	 * Set true at the start of onDestroy, so code holding this activity, such as its web clients,
	 * can tell that the page is gone.
	 */
	boolean destroyed = false;
	String navigationUrl = "";
	@Override
	protected int initPageLayoutID() {
		return R.layout.wealth_navigation;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		((TextView)findViewById(R.id.title)).setText(PingAnService.LICAI_WEBS.getTitleTextId());
		webView = (WebView) findViewById(R.id.main_web_view);
		adLayout = (LinearLayout) findViewById(R.id.ll_ad);
		// The ad area is hidden from the start.
		adLayout.setVisibility(View.GONE);
		((Button)findViewById(R.id.btn_reload)).setOnClickListener(new WealthNavigationReloadClickListener(this));
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		findViewById(R.id.common_title_back).setOnClickListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		
		// Clears every WebView cookie before the page loads, so it starts without earlier session
		// cookies.
		CookieManager.getInstance().removeAllCookie();
		serviceAddView = (ServiceAddView) findViewById(R.id.main_top_service_add);
		serviceAddView.setServiceType(PingAnService.LICAI_WEBS);
		// 启用Javascript脚本
		webView.getSettings().setJavaScriptEnabled(true);
		// 允许localStorage
		webView.getSettings().setDomStorageEnabled(true);
		webView.requestFocus();
		webView.setScrollbarFadingEnabled(true);
		// 设置页面加载与浏览器回调
		webView.setWebViewClient(new WealthNavigationWebViewClient(this));
		webView.setWebChromeClient(new WealthNavigationChromeClient(this));
		
		// Kept in a field rather than a local, so it stays readable after process returns.
		navigationUrl = UrlUtils.getUrlFromMap(getApplicationContext(), "url_wealth_navigation");
		webView.loadUrl(navigationUrl);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.common_title_back:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		destroyed = true;//标记页面已销毁
		super.onDestroy();
	}	
	
	
	@Override
	public void response(int responseType, Object responseObject,
			int responseStatus, int connectionId) {
		super.response(responseType, responseObject, responseStatus, connectionId);
	}
	
}
