/*
 * Takes the result string from NumberInputView, writes it into the amount field for the current
 * kind of entry, then passes it back to the calculator.
 */
package com.pingan.pinganhui.paservices.wacai;

import com.pingan.pinganhui.paservices.wacai.data.ExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.IncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.TransferRecord;
import com.pingan.pinganhui.paservices.wacai.view.NumberInputView;

final class AmountInputResultListener implements
		NumberInputView.OnNumberInputResultListener {
	final AccountingActivity activity;

	AmountInputResultListener(AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		// Accounting types 0, 1 and 2 select the expense, income and transfer fields, and the
		// class of the record being edited selects them too. The tests run in this order, so type
		// 0 or an ExpenseRecord wins first. If nothing matches, only the calculator is updated.
		if (activity.accountingType == 0
				|| activity.editingRecord instanceof ExpenseRecord) {
			activity.expenseAmountView.setText(result);
		} else if (activity.accountingType == 1
				|| activity.editingRecord instanceof IncomeRecord) {
			activity.incomeAmountView.setText(result);
		} else if (activity.accountingType == 2
				|| activity.editingRecord instanceof TransferRecord) {
			activity.transferAmountView.setText(result);
		}
		activity.numberInputView.setMoney(result); // 设置计算器的金额
	}
}
