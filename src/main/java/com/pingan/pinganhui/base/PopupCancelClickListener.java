/*
 * Cancel button of a popup dialog: it dismisses the dialog, hides the activity's popup window and
 * clears isPopDialogState, so that the toggle listeners treat the popup as closed.
 */
package com.pingan.pinganhui.base;

import android.view.View;

import com.pingan.common.view.CustomDialog;

final class PopupCancelClickListener implements android.view.View.OnClickListener {
	private final CustomDialog dialog;
	final BaseActivity activity;

	PopupCancelClickListener(BaseActivity baseActivity, CustomDialog customDialog) {
		activity = baseActivity;
		dialog = customDialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		activity.hidePopupWindow();
		activity.isPopDialogState = false;
	}
}
