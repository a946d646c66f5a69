/*
 * Click handler with the same logic as TogglePanelClickListener: a fixed record being edited gets
 * the fixed-record toast, and otherwise AccountingActivity's panel is toggled.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class TogglePanelFallbackClickListener implements View.OnClickListener {
	final AccountingActivity activity;

	TogglePanelFallbackClickListener(AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.editingRecord != null
				&& activity.editingRecord.isFixedRecord()) {
			AccountingActivity.showFixedRecordToast(activity);
		} else {
			AccountingActivity.togglePanel(activity);
		}
	}
}
