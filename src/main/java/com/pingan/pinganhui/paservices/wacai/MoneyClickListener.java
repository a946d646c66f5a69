/*
 * Routes a tap on the amount: while a fixed record is being edited only the toast appears; for a
 * new record or an ordinary edited record the number input opens.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

/**
 * 点金额打开数字键盘；固定收支记录不能改金额，只提示
 */
final class MoneyClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	MoneyClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.editingRecord != null && activity.editingRecord.isFixedRecord()) {
			AccountingActivity.showFixedRecordToast(activity);
		}
		else {
			AccountingActivity.showNumberInput(activity);
		}
	}
}
