/*
 * On the OK click, dismisses its dialog and then calls the activity's onCancel, in that order.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.app.Dialog;
import android.view.View;

final class ShakeDialogOkClickListener implements View.OnClickListener {
	final ShakeActivity activity;
	
	private final Dialog dialog;

	ShakeDialogOkClickListener(ShakeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
		
		this.activity.onCancel();
	}
}
