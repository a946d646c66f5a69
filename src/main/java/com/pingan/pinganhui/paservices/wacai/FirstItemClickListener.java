/*
 * Opens time selection for the expense panel, seeded with the current expense time text, unless
 * the edited record is fixed.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class FirstItemClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	FirstItemClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.editingRecord != null && activity.editingRecord.isFixedRecord()) {
			AccountingActivity.showFixedRecordToast(activity);
		}
		else {
			final String currentTime = activity.expenseTimeView.getText().toString();
			// Code 7 tags the expense time pick; the income and transfer panels use 8 and 9.
			activity.requestCode = 7;
			AccountingActivity.startSelectTime(activity, currentTime);
		}
	}

}
