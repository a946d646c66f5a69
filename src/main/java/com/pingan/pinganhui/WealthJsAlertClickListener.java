/*
 * Confirm button of the alert shown for a page on the wealth navigation screen: it closes the
 * dialog and then confirms the JsResult.
 */
package com.pingan.pinganhui;

import android.view.View;
import android.webkit.JsResult;

import com.pingan.common.view.CustomDialog;

final class WealthJsAlertClickListener implements View.OnClickListener {
    final WealthNavigationChromeClient client;

    private final CustomDialog dialog;
    private final JsResult jsResult;

    WealthJsAlertClickListener(WealthNavigationChromeClient client2, CustomDialog dialog2, JsResult jsResult2) {
        this.client = client2;
        this.dialog = dialog2;
        this.jsResult = jsResult2;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // The page's script stays blocked inside alert() until confirm is called.
        this.jsResult.confirm();
    }
}
