/*
 * Confirm handler for a call dialog on the product detail screen: a click closes the dialog, then
 * starts a phone call to the activity's bankPhone number.
 */
package com.pingan.pinganhui.paservices.licai;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pingan.common.view.CustomDialog;

final class DialPhoneClickListener implements View.OnClickListener {
    private final CustomDialog dialog;
    final LicaiProductDetailActivity activity;

    DialPhoneClickListener(LicaiProductDetailActivity licaiProductDetailActivity, CustomDialog customDialog) {
        this.activity = licaiProductDetailActivity;
        this.dialog = customDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.dialog.dismiss();
        // ACTION_CALL dials at once rather than opening the dialer, so it needs the CALL_PHONE
        // permission; the number is sent as a tel: URI.
        this.activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.activity.bankPhone)));
    }
}
