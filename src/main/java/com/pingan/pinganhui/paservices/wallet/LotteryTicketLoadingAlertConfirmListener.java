/*
 * Confirm handler for the alert dialogs raised by the loading chrome client; it closes the dialog,
 * then confirms the pending JavaScript alert.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;
import android.webkit.JsResult;

import com.pingan.common.view.CustomDialog;

final class LotteryTicketLoadingAlertConfirmListener implements View.OnClickListener {
    final LotteryTicketLoadingChromeClient owner;
    private final CustomDialog dialog;
    private final JsResult result;

    LotteryTicketLoadingAlertConfirmListener(LotteryTicketLoadingChromeClient owner, CustomDialog dialog, JsResult result) {
        this.owner = owner;
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Without this call the page script would stay blocked on its alert after the dialog
        // closes.
        this.result.confirm();
    }
}
