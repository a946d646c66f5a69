/*
 * Dialog button for ShakeActivity that dismisses the given dialog first and only then notifies the
 * activity through its static handleDialogDismissed.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.app.Dialog;
import android.view.View;

final class ShakeDismissClickListener implements View.OnClickListener {

	final ShakeActivity activity;

	private final Dialog dialog;

	ShakeDismissClickListener(ShakeActivity outerclass, Dialog dialog) {
		this.activity = outerclass;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		ShakeActivity.handleDialogDismissed(activity);
	}

}
