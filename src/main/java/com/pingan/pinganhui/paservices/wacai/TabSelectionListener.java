/*
 * Switches AccountingActivity between its expense, income and transfer panels when a tab is
 * selected. Indexes 0, 1 and 2 each show exactly one panel, hide the other two and set
 * accountingType to the same index. If the shown panel's time field is empty, it is filled with
 * the current time, formatted by the activity. Any other index changes nothing.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.text.TextUtils;
import android.view.View;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.view.TabSelectionView;

final class TabSelectionListener implements TabSelectionView.OnTabSelectionListener {

	final AccountingActivity activity;

	TabSelectionListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelection(final int index) {
		if (index == 0) {
			activity.findViewById(R.id.expense_panel).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.income_panel).setVisibility(View.GONE);
			activity.findViewById(R.id.transfer_panel).setVisibility(View.GONE);
			activity.accountingType = 0;
			// An existing time is kept, so switching tabs back and forth never overwrites a time
			// the user picked.
			if (TextUtils.isEmpty(activity.expenseTimeView.getText().toString())) {
				final long now = System.currentTimeMillis();
				activity.expenseTimeView.setText(AccountingActivity.formatTimestampFor(activity, now));
			}
		}
		else if (index == 1) {
			activity.findViewById(R.id.expense_panel).setVisibility(View.GONE);
			activity.findViewById(R.id.income_panel).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.transfer_panel).setVisibility(View.GONE);
			activity.accountingType = 1;
			// Same rule for the income panel's time field.
			if (TextUtils.isEmpty(activity.incomeTimeView.getText().toString())) {
				final long now = System.currentTimeMillis();
				activity.incomeTimeView.setText(AccountingActivity.formatTimestampFor(activity, now));
			}
		}
		else if (index == 2) {
			activity.findViewById(R.id.expense_panel).setVisibility(View.GONE);
			activity.findViewById(R.id.income_panel).setVisibility(View.GONE);
			activity.findViewById(R.id.transfer_panel).setVisibility(View.VISIBLE);
			activity.accountingType = 2;
			// Same rule for the transfer panel's time field.
			if (TextUtils.isEmpty(activity.transferTimeView.getText().toString())) {
				final long now = System.currentTimeMillis();
				activity.transferTimeView.setText(AccountingActivity.formatTimestampFor(activity, now));
			}
		}
	}

}
