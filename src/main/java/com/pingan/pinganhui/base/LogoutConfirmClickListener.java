/*
 * Confirms logout from a dialog: it dismisses the dialog and posts message code 10018 to the
 * activity's handler, where BaseActivityHandlerCallback carries out the logout on a later pass of
 * the message loop.
 */
package com.pingan.pinganhui.base;

import android.os.Message;
import android.view.View;

import com.pingan.common.view.CustomDialog;

final class LogoutConfirmClickListener implements android.view.View.OnClickListener {
	private final CustomDialog dialog;
	final BaseActivity activity;

	LogoutConfirmClickListener(BaseActivity baseActivity, CustomDialog customDialog) {
		activity = baseActivity;
		dialog = customDialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		Message message = activity.handler.obtainMessage();
		message.arg1 = 10018;
		activity.handler.sendMessage(message);
	}
}
