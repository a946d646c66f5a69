/*
 * Logout action for the ticket screen: it closes its dialog, clears the lottery web view's form
 * data and history, and finishes the activity.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;

import com.pingan.common.view.CustomDialog;

final class LotteryTicketLogoutListener implements View.OnClickListener {
    final LotteryTicketActivity activity;
    private final CustomDialog dialog;

    LotteryTicketLogoutListener(LotteryTicketActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Clearing history empties the back list, so the lottery pages cannot be reached by
        // navigating back.
        this.activity.lotteryWebView.clearFormData();
        this.activity.lotteryWebView.clearHistory();
        this.activity.finish();
    }
}
