/*
 * Click handler for the lottery screen that only dismisses the dialog it was built with; the
 * activity reference is stored but not used here.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;

import com.pingan.common.view.CustomDialog;

final class LotteryDismissDialogListener implements View.OnClickListener {
    final LotteryActivity activity;
    private final CustomDialog dialog;

    LotteryDismissDialogListener(LotteryActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
