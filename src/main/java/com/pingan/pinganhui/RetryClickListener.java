/*
 * Closes the dialog and re-enables the get-code button with its clickable background. When the
 * phone field exists, it also puts focus back there so the user can correct the number and request
 * again.
 */
package com.pingan.pinganhui;

import android.view.View;

import com.pingan.common.view.CustomDialog;

final class RetryClickListener implements View.OnClickListener {
    final RegisterMessageHandler owner;

    private final CustomDialog dialog;

    RetryClickListener(RegisterMessageHandler ow, CustomDialog dialog2) {
        this.owner = ow;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        this.owner.activity.getCodeButton.setClickable(true);
        this.owner.activity.getCodeButton.setBackgroundResource(R.drawable.register_button_bg_click_selector);
        if (this.owner.activity.phoneInput != null) {
            // The field is made focusable, including in touch mode, before requestFocus, which
            // would otherwise have no effect.
            this.owner.activity.phoneInput.setFocusable(true);
            this.owner.activity.phoneInput.setFocusableInTouchMode(true);
            this.owner.activity.phoneInput.requestFocus();
        }
    }
}
