/*
 * Stores a range picked in DateSelectionView on AccountDetailActivity, then reloads that
 * activity's records for it.
 */
package com.pingan.pinganhui.paservices.wacai;

import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.view.DateSelectionView;

final class AccountDetailDateListener implements
		DateSelectionView.OnDateSelectionViewListener {
	final AccountDetailActivity activity;

	AccountDetailDateListener(AccountDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelection(
			TimestampRange timestampRange) {
		// Stored before reloading so the activity keeps this range, and loadRecords then reads it
		// back along with the current category name and record type.
		activity.timestampRange = timestampRange;
		activity.loadRecords(activity.timestampRange,
				activity.categoryName, activity.recordType);
	}
}
