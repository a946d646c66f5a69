/*
 * Click handler that toggles AccountingActivity's panel, unless the record being edited is fixed,
 * in which case it shows the fixed-record toast instead.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class TogglePanelClickListener implements View.OnClickListener {
	final AccountingActivity activity;

	TogglePanelClickListener(AccountingActivity activity) {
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
