package com.pingan.pinganhui;

import android.view.View;

import com.pingan.common.view.CustomDialog;

/**
 * Closes the registration screen from the dialog, stopping any countdown and reporting success.
 */
final class CancelExitClickListener implements View.OnClickListener {
    final RegisterMessageHandler owner;

    private final CustomDialog dialog;

    CancelExitClickListener(RegisterMessageHandler ow, CustomDialog dialog2) {
        this.owner = ow;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View v) {
        // The timer may never have been started, so it is cancelled only when present.
        if (this.owner.activity.countDownTimer != null) {
            this.owner.activity.countDownTimer.cancel();
        }
        this.dialog.dismiss();
        // -1 is Activity.RESULT_OK, set before finishing so the caller receives it.
        this.owner.activity.setResult(-1);
        this.owner.activity.finish();
    }
}
