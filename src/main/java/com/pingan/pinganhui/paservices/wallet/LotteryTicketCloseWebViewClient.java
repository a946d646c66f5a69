/*
 * Web view client for the ticket screen that hides the loading dialog when a page finishes and,
 * when an address containing the close path starts loading, switches back to the lottery web view.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LotteryTicketCloseWebViewClient extends WebViewClient {
    final LotteryTicketActivity activity;

    LotteryTicketCloseWebViewClient(LotteryTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.dialogTools.dismissLoadingdialog();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // On the close path the lottery view is shown and focused while the info view is hidden
        // and destroyed, and super is skipped. Once destroyed, infoWebView cannot be used again.
        if (url.contains("/user/passport/wanlitong_biying_close")) {
            this.activity.dialogTools.dismissLoadingdialog();
            this.activity.lotteryWebView.setVisibility(View.VISIBLE);
            this.activity.lotteryWebView.findFocus();
            this.activity.infoWebView.clearFocus();
            this.activity.infoWebView.setVisibility(View.GONE);
            this.activity.infoWebView.destroy();
            return;
        }
        super.onPageStarted(view, url, favicon);
    }
}
