package com.pingan.pinganhui.paservices.wallet;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pingan.pinganhui.R;

import com.pingan.common.view.CustomDialog;

/**
 * Chrome client for the ticket screen's web views that turns JavaScript alerts into a one-button
 * app dialog and shows the loading dialog while a page loads.
 */
final class LotteryTicketWebChromeClient extends WebChromeClient {
    final LotteryTicketActivity activity;

    LotteryTicketWebChromeClient(LotteryTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        CustomDialog dialog = new CustomDialog(this.activity, R.layout.layout_confirm_dialog, R.style.dialog, false);
        dialog.setConfirmButtonText("确定");
        dialog.setMessage(message);
        dialog.setConfirmListener(new LotteryTicketJsAlertConfirmListener(this, dialog, result));
        dialog.show();
        // Returning true claims the alert, so the web view shows no alert of its own and the
        // script stays paused until the dialog's confirm listener calls result.confirm().
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Each update below 100 asks for the modeless loading dialog and a value of exactly 100
        // dismisses it; values above 100 fall through with no effect.
        if (newProgress < 100) {
            this.activity.dialogTools.showModelessLoadingDialog();
        } else if (newProgress == 100) {
            this.activity.dialogTools.dismissLoadingdialog();
        }
    }
}
