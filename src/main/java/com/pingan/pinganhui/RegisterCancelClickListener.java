/*
 * Closes the dialog, stops any running countdown and finishes the register activity without
 * setting a result, unlike CancelExitClickListener, which sets RESULT_OK.
 */
package com.pingan.pinganhui;

import android.view.View;

import com.pingan.common.view.CustomDialog;

final class RegisterCancelClickListener implements View.OnClickListener {
    final RegisterActivity activity;
    private final CustomDialog dialog;

    RegisterCancelClickListener(RegisterActivity activity2, CustomDialog dialog2) {
        this.activity = activity2;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        if (this.activity.countDownTimer != null) {
            this.activity.countDownTimer.cancel();
        }
        this.activity.finish();
    }
}
