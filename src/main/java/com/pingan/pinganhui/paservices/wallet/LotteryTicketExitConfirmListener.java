/*
 * Confirm button of the leave-page dialog: through the owner's activity it clears the lottery web
 * view's form data and history, then finishes the activity.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;

import com.pingan.common.view.CustomDialog;

final class LotteryTicketExitConfirmListener implements View.OnClickListener {
    final LotteryTicketExitClickListener owner;
    private final CustomDialog dialog;

    LotteryTicketExitConfirmListener(LotteryTicketExitClickListener owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first so it is not left showing on a finishing activity.
        this.dialog.dismiss();
        this.owner.activity.lotteryWebView.clearFormData();
        this.owner.activity.lotteryWebView.clearHistory();
        this.owner.activity.finish();
    }
}
