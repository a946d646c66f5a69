/*
 * Closes the dialog and makes the get-code button tappable again, restoring its clickable
 * background so the user can ask for a new code.
 */
package com.pingan.pinganhui;

import android.view.View;

import com.pingan.common.view.CustomDialog;

final class EnableViewClickListener implements View.OnClickListener {
    final RegisterMessageHandler owner;

    private final CustomDialog dialog;

    EnableViewClickListener(RegisterMessageHandler ow, CustomDialog dialog2) {
        this.owner = ow;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        this.owner.activity.getCodeButton.setClickable(true);
        this.owner.activity.getCodeButton.setBackgroundResource(R.drawable.register_button_bg_click_selector);
    }
}
