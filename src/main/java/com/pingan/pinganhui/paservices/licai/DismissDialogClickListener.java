/*
 * Cancel handler for a dialog on the product detail screen; a click only dismisses the dialog and
 * changes nothing on the activity.
 */
package com.pingan.pinganhui.paservices.licai;

import android.view.View;

import com.pingan.common.view.CustomDialog;

final class DismissDialogClickListener implements View.OnClickListener {
    private final CustomDialog dialog;
    final LicaiProductDetailActivity activity;

    DismissDialogClickListener(LicaiProductDetailActivity licaiProductDetailActivity, CustomDialog customDialog) {
        this.activity = licaiProductDetailActivity;
        this.dialog = customDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
