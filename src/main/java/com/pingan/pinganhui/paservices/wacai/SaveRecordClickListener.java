/*
 * Saves the record and, on success, prepares AccountingActivity for a new entry: the editing
 * record is cleared, the data is marked as changed, the defaults are reset and the views are
 * refilled.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.R;

final class SaveRecordClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	SaveRecordClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		boolean saved = activity.saveRecord();
		if (saved) {
			AccountingActivity.clearEditingRecord(activity);
			AccountingActivity.markDataChanged(activity);
			activity.defaultExpenseMoney = "0.00";
			activity.defaultIncomeMoney = "0.00";
			activity.defaultTransferMoney = "0.00";
			// Amounts go back to 0.00, the type goes back to 0, which TabSelectionListener uses
			// for the expense tab, and the time becomes now.
			activity.accountingType = 0;
			activity.defaultTime = AccountingActivity.formatTimestampFor(activity, System.currentTimeMillis());
			// The number pad starts again from 0.00 for the next record.
			activity.numberInputView.initNumberInputValue();
			// fillViews runs only after every default is reset, so the panels show the new values;
			// the budget warning and the placeholder photo follow.
			activity.fillViews();
			activity.refreshBudgetWarning();
			activity.photoView.setImageResource(R.drawable.none_image_bg);
		}
	}

}
