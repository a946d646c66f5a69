/*
 * Opens member selection for the income panel, seeded with the current income member text, unless
 * the edited record is fixed.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class SecondAmountClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	SecondAmountClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.editingRecord != null && activity.editingRecord.isFixedRecord()) {
			AccountingActivity.showFixedRecordToast(activity);
		}
		else {
			final String member = (String) activity.incomeMemberView.getText();
			// Code 4 marks the income-member pick; AmountClickListener stores 3 for the expense
			// panel.
			activity.requestCode = 4;
			AccountingActivity.startSelectMember(activity, member);
		}
	}

}
