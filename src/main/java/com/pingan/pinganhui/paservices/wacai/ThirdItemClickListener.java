/*
 * Opens time selection for the transfer panel, seeded with the transfer time text, unless the
 * edited record is fixed.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class ThirdItemClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	ThirdItemClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.editingRecord != null && activity.editingRecord.isFixedRecord()) {
			AccountingActivity.showFixedRecordToast(activity);
		}
		else {
			final String currentTime = activity.transferTimeView.getText().toString();
			// Code 9 tags the transfer time pick; expense and income use 7 and 8.
			activity.requestCode = 9;
			AccountingActivity.startSelectTime(activity, currentTime);
		}
	}

}
