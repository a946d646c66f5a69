/*
 * Click handler that toggles AccountingActivity's panel only while the photo panel is hidden. If
 * the record being edited is fixed, it shows the fixed-record toast instead.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class GuardedTogglePanelClickListener implements View.OnClickListener {
	final AccountingActivity activity;

	GuardedTogglePanelClickListener(AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.editingRecord != null
				&& activity.editingRecord.isFixedRecord()) {
			AccountingActivity.showFixedRecordToast(activity);
		} else {
			if (!activity.photoPanelVisible) {
				AccountingActivity.togglePanel(activity);
			}
		}
	}
}
