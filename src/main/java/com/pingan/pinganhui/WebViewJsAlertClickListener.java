/*
 * Confirm button of the alert shown by WebViewChromeClient: it dismisses the dialog, then confirms
 * the JsResult so the page's script continues past alert().
 */
package com.pingan.pinganhui;

import android.view.View;
import android.webkit.JsResult;

import com.pingan.common.view.CustomDialog;

final class WebViewJsAlertClickListener implements View.OnClickListener {
    final WebViewChromeClient client;

    private final CustomDialog dialog;
    private final JsResult jsResult;

    WebViewJsAlertClickListener(WebViewChromeClient client2, CustomDialog dialog2, JsResult jsResult2) {
        this.client = client2;
        this.dialog = dialog2;
        this.jsResult = jsResult2;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.jsResult.confirm();
    }
}
