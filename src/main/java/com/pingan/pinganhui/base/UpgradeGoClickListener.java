/*
 * Go-to-update button of the upgrade dialog: it dismisses the dialog, opens upgradeUrl with an
 * ACTION_VIEW intent and logs a TCAgent event, passing along the version map built by
 * BaseActivityHandlerCallback.
 */
package com.pingan.pinganhui.base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pingan.common.view.CustomDialog;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

final class UpgradeGoClickListener implements android.view.View.OnClickListener {
	private final CustomDialog dialog;
	private final Map eventParams;
	final BaseActivityHandlerCallback handler;

	UpgradeGoClickListener(BaseActivityHandlerCallback callback, CustomDialog customDialog, Map map) {
		handler = callback;
		dialog = customDialog;
		eventParams = map;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		// upgradeUrl is read from the activity at click time, not when the dialog is built.
		intent.setData(Uri.parse(handler.baseActivity.upgradeUrl));
		handler.baseActivity.startActivity(intent);
		// Flag 0 logs the automatic-update event id; any other value, such as the 1 set by the
		// check-update button, logs the check-update id.
		if (handler.baseActivity.upgradeFlag == 0)
			TCAgent.onEvent(handler.baseActivity.getApplicationContext(), "20400", "自动更新-前往更新按钮点击", eventParams);
		else
			TCAgent.onEvent(handler.baseActivity.getApplicationContext(), "20203", "检查更新-前往更新按钮点击", eventParams);
	}
}
