/*
 * Click handler that opens AccountingActivity's photo panel, first hiding the number input if it
 * is showing. If the record being edited is fixed, it only shows the fixed-record toast.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.R;

final class ShowPanelClickListener implements View.OnClickListener {
	final AccountingActivity activity;

	ShowPanelClickListener(AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.editingRecord != null
				&& activity.editingRecord.isFixedRecord()) {
			AccountingActivity.showFixedRecordToast(activity);
		} else {
			if (activity.numberInputView.getVisibility() == View.VISIBLE) {
				activity.numberInputView.setVisibility(View.GONE);
			}
			activity.findViewById(R.id.photo_panel).setVisibility(
					View.VISIBLE);
			// Set together with the panel so that HidePanelsClickListener and
			// GuardedTogglePanelClickListener see it as open.
			activity.photoPanelVisible = true;
		}
	}
}
