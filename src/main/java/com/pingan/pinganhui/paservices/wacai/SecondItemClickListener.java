/*
 * Opens time selection for the income panel, seeded with the income time text, unless the record
 * being edited is fixed.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class SecondItemClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	SecondItemClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.editingRecord != null && activity.editingRecord.isFixedRecord()) {
			AccountingActivity.showFixedRecordToast(activity);
		}
		else {
			final String currentTime = activity.incomeTimeView.getText().toString();
			// Code 8 tags the income time; expense and transfer use 7 and 9.
			activity.requestCode = 8;
			AccountingActivity.startSelectTime(activity, currentTime);
		}
	}

}
