/*
 * Chrome client that ShouxianItemActivity installs on its WebView: JavaScript alerts are
 * acknowledged at once without showing any dialog, and progress updates get only the default
 * handling.
 */
package com.pingan.pinganhui.paservices.shouxian;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PageChromeClient extends WebChromeClient {
    final ShouxianItemActivity activity;

    PageChromeClient(ShouxianItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message,
                                   JsResult result) {
        // Confirming and returning true marks the alert as handled, so the page script carries on
        // as if the user pressed OK.
        result.confirm();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
    }
}
