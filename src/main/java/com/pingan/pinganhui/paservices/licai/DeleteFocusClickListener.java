/*
 * Confirm handler for a delete dialog in MyFocusActivity: a click closes the dialog, then asks the
 * activity to remove every product currently held in its selectedProducts list.
 */
package com.pingan.pinganhui.paservices.licai;

import android.view.View;

import com.pingan.common.view.CustomDialog;

final class DeleteFocusClickListener implements View.OnClickListener {
    private final CustomDialog dialog;
    final MyFocusActivity activity;

    DeleteFocusClickListener(MyFocusActivity myFocusActivity, CustomDialog customDialog) {
        this.activity = myFocusActivity;
        this.dialog = customDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.dialog.dismiss();
        this.activity.requestDelAttentionProducts(this.activity.selectedProducts);
    }
}
