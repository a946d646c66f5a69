/*
 * Log-off button for FillCallsActivity: it clears login state through the static helper, then
 * shows the log-off alert dialog.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;

final class FillCallsLogOffClickListener implements View.OnClickListener {

	final FillCallsActivity activity;

	FillCallsLogOffClickListener(FillCallsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		FillCallsActivity.clearLoginState(activity);
		activity.showLogOffAlertDialog();
	}

}
