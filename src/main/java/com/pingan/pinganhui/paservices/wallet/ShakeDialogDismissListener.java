/*
 * Calls the activity's onCancel whenever the dialog it is attached to is dismissed, whatever
 * closed it.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.DialogInterface;

final class ShakeDialogDismissListener implements DialogInterface.OnDismissListener {
	final ShakeActivity activity;

	ShakeDialogDismissListener(ShakeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.activity.onCancel();
	}
}
