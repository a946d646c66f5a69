/*
 * Closes the given dialog when its button is tapped and changes nothing else on the register
 * screen.
 */
package com.pingan.pinganhui;

import android.view.View;

import com.pingan.common.view.CustomDialog;

final class DismissDialogClickListener implements View.OnClickListener {
    final RegisterActivity activity;
    private final CustomDialog dialog;

    DismissDialogClickListener(RegisterActivity activity2, CustomDialog dialog2) {
        this.activity = activity2;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
