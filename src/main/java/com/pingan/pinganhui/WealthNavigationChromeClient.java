/*
 * Shows page alerts in the app's own confirm dialog and drives the loading indicator from page
 * progress on the wealth navigation screen.
 */
package com.pingan.pinganhui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pingan.common.view.CustomDialog;

final class WealthNavigationChromeClient extends WebChromeClient {
    final WealthNavigationActivity activity;

    WealthNavigationChromeClient(WealthNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        CustomDialog dialog = new CustomDialog(this.activity, R.layout.layout_confirm_dialog, R.style.common_dialog, false);
        dialog.setConfirmButtonText("确定");
        dialog.setMessage(message);
        dialog.setConfirmListener(new WealthJsAlertClickListener(this, dialog, result));
        dialog.show();
        // Returning true tells the WebView the alert is handled here, so the dialog's listener has
        // to settle the JsResult.
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Every update below 100 asks again to show the modeless loading dialog; only exactly 100
        // hides it.
        if (newProgress < 100) {
            this.activity.dialogTools.showModelessLoadingDialog();
        } else if (newProgress == 100) {
            this.activity.dialogTools.dismissLoadingdialog();
        }
    }
}
