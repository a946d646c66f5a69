/*
 * Click handler on the ticket screen that only dismisses its own dialog, leaving the activity and
 * its web views untouched.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;

import com.pingan.common.view.CustomDialog;

final class LotteryTicketDismissListener implements View.OnClickListener {
    final LotteryTicketActivity activity;
    private final CustomDialog dialog;

    LotteryTicketDismissListener(LotteryTicketActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
