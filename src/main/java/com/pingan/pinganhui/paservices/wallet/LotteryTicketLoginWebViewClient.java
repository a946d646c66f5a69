/*
 * Web view client for the lottery web view that catches the login path, takes the return address
 * and open_window flag from its query, and opens the activity's popup instead of loading that
 * page. The activity's pendingRequest field keeps onPageStarted from handling a login address
 * again after shouldOverrideUrlLoading has done so.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

final class LotteryTicketLoginWebViewClient extends WebViewClient {
    final LotteryTicketActivity activity;

    LotteryTicketLoginWebViewClient(LotteryTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Reset on every override, so only a login address handled just now blocks the page-start
        // handling.
        this.activity.pendingRequest = false;
        // The login redirect carries the open_window flag and the return url in its query string
        if (url.toLowerCase(Locale.getDefault()).contains("/user/passport/wanlitong_biying_login".toLowerCase(Locale.getDefault()))) {
            this.activity.pendingRequest = true;
            // Splitting on '=' takes the last piece as the return address and the text between the
            // first '=' and the next '&' as the flag; e.g. login?open_window=true&return_url=abc
            // gives flag "true" and return "abc". Fewer than three pieces leave both unchanged.
            String[] parameters = url.split("=");
            if (parameters.length > 2) {
                this.activity.emptyText = parameters[parameters.length - 1];
                if (parameters[1].split("&").length > 0) {
                    this.activity.flag = parameters[1].split("&")[0];
                }
            }
            this.activity.showPopWindow();
        } else {
            // Other addresses are loaded explicitly and true is still returned, so every
            // navigation goes through this method.
            view.loadUrl(url);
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
        this.activity.lotteryWebView.requestFocus();
        // When the override path has already handled a login address, this start event is ignored
        // entirely, super included.
        if (!this.activity.pendingRequest) {
            if (url.toLowerCase(Locale.getDefault()).contains("/user/passport/wanlitong_biying_login".toLowerCase(Locale.getDefault()))) {
                this.activity.pendingRequest = true;
                String[] parameters = url.split("=");
                if (parameters.length > 2) {
                    this.activity.emptyText = parameters[parameters.length - 1];
                    if (parameters[1].split("&").length > 0) {
                        this.activity.flag = parameters[1].split("&")[0];
                    }
                }
                this.activity.showPopWindow();
                // Here the login page started without passing through the override, so after
                // opening the popup the web view steps back to the previous page.
                this.activity.lotteryWebView.goBack();
                return;
            }
            super.onPageStarted(view, url, favicon);
        }
    }
}
