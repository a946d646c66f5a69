/*
 * Logs a TCAgent event for the log-off button, then asks the navigate activity to show its log-off
 * confirmation dialog.
 */
package com.pingan.pinganhui.base;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class LogOffButtonClickListener implements android.view.View.OnClickListener {
	final BaseNavigateActivity activity;

	LogOffButtonClickListener(BaseNavigateActivity navigateActivity) {
		activity = navigateActivity;
	}

	@Override
	public final void onClick(View view) {
		TCAgent.onEvent(activity.getApplicationContext(), "20107", "注销按钮点击");
		activity.showLogOffAlertDialog();
	}
}
