/*
 * Main-thread handler for the new-address screen that ignores every message once the activity's
 * mIsExit flag is set. Message 1 follows the database copy and builds the shared static resolver
 * and selector view. Message 0 hides the loading dialog and reports the outcome held in the
 * activity's response JSON. Message 1000 only hides the loading dialog.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Handler;
import android.os.Message;

import com.pingan.pinganhui.R;

import com.pingan.common.view.CustomDialog;

final class AddressHandler extends Handler {
    final NewAddressActivity activity;

    AddressHandler(NewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (!this.activity.mIsExit) {
            if (msg.what == 1) {
                NewAddressActivity.addressResolver = AddressResolver.getInstance(this.activity);
                NewAddressActivity.selectView = this.activity.new ProductSelectView(this.activity);
            } else if (msg.what == 0) {
                this.activity.dialogTools.dismissLoadingdialog();
                // Only status code "0000" takes the success path; any other or missing code shows
                // the server message in a one-button alert instead.
                if ("0000".equals(this.activity.responseJson.optString("statusCode"))) {
                    // Any earlier confirm dialog is dismissed and dropped first, so only one is on
                    // screen and the click listener always dismisses the current one.
                    if (this.activity.confirmDialog != null) {
                        this.activity.confirmDialog.dismiss();
                        this.activity.confirmDialog = null;
                    }
                    this.activity.confirmDialog = new CustomDialog(this.activity, R.layout.layout_confirm_dialog, R.style.dialog, false);
                    this.activity.confirmDialog.setConfirmButtonText("确定");
                    this.activity.confirmDialog.setMessage(this.activity.responseJson.optString("message"));
                    this.activity.confirmDialog.setConfirmListener(new AddressResultClickListener(this));
                    this.activity.confirmDialog.show();
                } else {
                    this.activity.dialogTools.showOneButtonAlertDialog(this.activity.responseJson.optString("message"), this.activity, false);
                }
            } else if (msg.what == 1000) {
                this.activity.dialogTools.dismissLoadingdialog();
            }
        }
    }
}
