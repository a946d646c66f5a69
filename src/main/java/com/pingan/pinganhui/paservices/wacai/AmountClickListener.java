/*
 * Opens member selection for the expense panel, seeded with the current expense member text,
 * unless the record being edited is fixed, which only shows a toast.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class AmountClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	AmountClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.editingRecord != null && activity.editingRecord.isFixedRecord()) {
			AccountingActivity.showFixedRecordToast(activity);
		}
		else {
			final String member = (String) activity.expenseMemberView.getText();
			// Code 3 marks the expense-member pick; SecondAmountClickListener stores 4 for the
			// income panel.
			activity.requestCode = 3;
			AccountingActivity.startSelectMember(activity, member);
		}
	}

}
