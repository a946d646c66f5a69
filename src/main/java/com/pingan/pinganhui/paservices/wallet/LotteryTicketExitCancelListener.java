/*
 * Cancel button of the leave-page dialog built by the exit click listener; it closes the dialog
 * and keeps the ticket screen open, leaving the owner reference unused.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;

import com.pingan.common.view.CustomDialog;

final class LotteryTicketExitCancelListener implements View.OnClickListener {
    final LotteryTicketExitClickListener owner;
    private final CustomDialog dialog;

    LotteryTicketExitCancelListener(LotteryTicketExitClickListener owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
