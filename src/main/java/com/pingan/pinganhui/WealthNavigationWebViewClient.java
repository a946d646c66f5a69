/*
 * Keeps the wealth navigation page inside its own web view and sends every other link to
 * WebViewActivity. It also shows and hides the loading dialog, the add-service view and the error
 * area. The error area that onReceivedError shows is hidden again by
 * WealthNavigationReloadClickListener.
 */
package com.pingan.pinganhui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.paservices.PingAnService;
import com.pingan.pinganhui.paservices.PingAnServiceManager;

final class WealthNavigationWebViewClient extends WebViewClient {
    final WealthNavigationActivity activity;

    WealthNavigationWebViewClient(WealthNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the configured navigation URL itself; the match is
        // exact string equality, so the same URL with any extra query fails it.
        if (TextUtils.equals(UrlUtils.getUrlFromMap(this.activity.getApplicationContext(), "url_wealth_navigation"), url)) {
            return false;
        }
        // Links leaving the navigation page open in a separate web view screen
        Intent intent = new Intent();
        intent.setClass(this.activity.getApplicationContext(), WebViewActivity.class);
        // The new screen receives type 3, the URL and isHideAddButton set to true;
        // WebViewActivityClient shows a page header for content type 3.
        intent.putExtra("type", 3);
        intent.putExtra("url", url);
        intent.putExtra("isHideAddButton", true);
        this.activity.startActivity(intent);
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.dialogTools.dismissLoadingdialog();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.webView.requestFocus();
        // The add-service view appears only when navigationUrl is set, equals the starting URL,
        // and LICAI_WEBS is not already among the user's services; any other URL hides it.
        if (TextUtils.isEmpty(this.activity.navigationUrl) || !this.activity.navigationUrl.equals(url) || PingAnServiceManager.INSTANCE.isMyService(this.activity, PingAnService.LICAI_WEBS)) {
            this.activity.serviceAddView.setVisibility(View.GONE);
        } else {
            this.activity.serviceAddView.setVisibility(View.VISIBLE);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.activity.adLayout.setVisibility(View.VISIBLE);
        this.activity.webView.setVisibility(View.GONE);
        this.activity.dialogTools.dismissLoadingdialog();
    }
}
