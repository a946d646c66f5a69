/*
 * Log-off button for ConfirmFillingCallInfoActivity: it calls the activity's static
 * clearLoginState first, then shows its log-off alert dialog.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;

final class ConfirmCallLogOffClickListener implements View.OnClickListener {

	final ConfirmFillingCallInfoActivity activity;

	ConfirmCallLogOffClickListener(ConfirmFillingCallInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ConfirmFillingCallInfoActivity.clearLoginState(activity);
		activity.showLogOffAlertDialog();
	}

}
