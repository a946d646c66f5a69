/*
 * Confirm listener for the server-message dialog. It dismisses the dialog and re-enables the
 * get-code button with its normal background; the button text is not changed.
 */
package com.pingan.pinganhui;

import android.view.View;

import com.pingan.common.view.CustomDialog;

final class RegisterDialogClickListener implements View.OnClickListener {

	final RegisterMessageHandler owner;
	private final CustomDialog myDialog;

	RegisterDialogClickListener(RegisterMessageHandler handler, CustomDialog dialog) {
		super();
		this.owner = handler;
		this.myDialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		myDialog.dismiss();
		owner.activity.getCodeButton.setClickable(true);
		owner.activity.getCodeButton.setBackgroundResource(R.drawable.nav_bk);
	}
}
