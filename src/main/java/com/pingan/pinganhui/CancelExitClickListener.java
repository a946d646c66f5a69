/*
 * On the exit dialog's cancel button, stops the registration countdown if one exists, closes the
 * dialog and finishes the register activity with RESULT_OK.
 */
package com.pingan.pinganhui;

import android.app.Activity;
import android.view.View;

import com.pingan.common.view.CustomDialog;

final class CancelExitClickListener implements View.OnClickListener {
    final RegisterMessageHandler owner;

    private final CustomDialog dialog;

    CancelExitClickListener(RegisterMessageHandler owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The timer is cancelled so it does not keep ticking against an activity that has
        // finished.
        if (this.owner.activity.countDownTimer != null) {
            this.owner.activity.countDownTimer.cancel();
        }
        this.dialog.dismiss();
        // Set before finishing so the caller receives it.
        this.owner.activity.setResult(Activity.RESULT_OK);
        this.owner.activity.finish();
    }
}
