/*
 * Dismisses a dialog, then optionally makes one view clickable and moves focus to another. Either
 * view may be null, and a null view is skipped.
 */
package com.pingan.pinganhui;

import android.view.View;

import com.pingan.common.view.CustomDialog;

final class FocusViewClickListener implements View.OnClickListener {
    final RegisterActivity activity;
    private final View clickableView;
    private final CustomDialog dialog;
    private final View focusView;

    FocusViewClickListener(RegisterActivity activity2, CustomDialog dialog2, View clickableView2, View focusView2) {
        this.activity = activity2;
        this.dialog = dialog2;
        this.clickableView = clickableView2;
        this.focusView = focusView2;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        if (this.clickableView != null) {
            this.clickableView.setClickable(true);
        }
        if (this.focusView != null) {
            // Focusability is set before requestFocus because a view that cannot take focus,
            // including in touch mode, refuses the request.
            this.focusView.setFocusable(true);
            this.focusView.setFocusableInTouchMode(true);
            this.focusView.requestFocus();
        }
    }
}
