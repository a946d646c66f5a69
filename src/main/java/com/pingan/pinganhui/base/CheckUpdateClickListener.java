/*
 * Handles the check-update button: it logs a TCAgent event, sets upgradeFlag to 1 so the upgrade
 * replies show their dialogs, and then starts the upgrade request.
 */
package com.pingan.pinganhui.base;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class CheckUpdateClickListener implements android.view.View.OnClickListener {
	final BaseNavigateActivity activity;

	CheckUpdateClickListener(BaseNavigateActivity navigateActivity) {
		activity = navigateActivity;
	}

	@Override
	public final void onClick(View view) {
		TCAgent.onEvent(activity.getApplicationContext(), "20200", "检查更新按钮点击");
		activity.upgradeFlag = 1;
		activity.appUpgradeRequest();
	}
}
