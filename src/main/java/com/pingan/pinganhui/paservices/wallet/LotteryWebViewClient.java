/*
 * Web view client for the lottery screen that intercepts the page's native login link and hides
 * the loading dialog when a page finishes.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pingan.pinganhui.common.UserInfoCommon;

final class LotteryWebViewClient extends WebViewClient {
    final LotteryActivity activity;

    LotteryWebViewClient(LotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith("native://login")) {
            return false;
        }
        // The parsed return address is stored on the activity before either branch runs: a
        // signed-in user gets the built lottery address loaded, any other user is asked to log in.
        this.activity.returnUrl = LotteryActivity.parseReturnUrl(url);
        if (UserInfoCommon.getInstance(this.activity).isLogined()) {
            this.activity.webView.loadUrl(this.activity.buildLotteryUrl());
        } else {
            this.activity.requestLogin();
        }
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.dialogTools.dismissLoadingdialog();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // super is skipped here; a page start only moves focus to the web view.
        this.activity.webView.requestFocus();
    }
}
