/*
 * Log-off button for ConfirmFillingOilInfoActivity: it calls the activity's static clearLoginState
 * first, then shows its log-off alert dialog.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;

final class ConfirmOilLogOffClickListener implements View.OnClickListener {

	final ConfirmFillingOilInfoActivity activity;

	ConfirmOilLogOffClickListener(ConfirmFillingOilInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ConfirmFillingOilInfoActivity.clearLoginState(activity);
		activity.showLogOffAlertDialog();
	}

}
