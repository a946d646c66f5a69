/*
 * Calls the activity's onCancel when back is released in the dialog; ACTION_UP only, so one press
 * triggers it once.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ShakeDialogKeyListener implements DialogInterface.OnKeyListener {
	final ShakeActivity activity;
	
	ShakeDialogKeyListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && KeyEvent.ACTION_UP == event.getAction()) {
			this.activity.onCancel();
		}
		
		// Returning false leaves the key unconsumed, so the dialog still handles back itself.
		return false;
	}
}
