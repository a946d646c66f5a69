/*
 * Later button of the upgrade dialog: it only dismisses the dialog and logs a TCAgent event,
 * leaving upgradeUrl unopened.
 */
package com.pingan.pinganhui.base;

import android.view.View;

import com.pingan.common.view.CustomDialog;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

final class UpgradeLaterClickListener implements android.view.View.OnClickListener {
	private final CustomDialog dialog;
	private final Map eventParams;
	final BaseActivityHandlerCallback handler;

	UpgradeLaterClickListener(BaseActivityHandlerCallback callback, CustomDialog customDialog, Map map) {
		handler = callback;
		dialog = customDialog;
		eventParams = map;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		// Same split as the go-to-update button: flag 0 logs the automatic-update event id and any
		// other value logs the check-update id, both with the shared version map.
		if (handler.baseActivity.upgradeFlag == 0)
			TCAgent.onEvent(handler.baseActivity.getApplicationContext(), "20500", "自动更新-以后再说按钮点击", eventParams);
		else
			TCAgent.onEvent(handler.baseActivity.getApplicationContext(), "20204", "检查更新-以后再说按钮点击", eventParams);
	}
}
