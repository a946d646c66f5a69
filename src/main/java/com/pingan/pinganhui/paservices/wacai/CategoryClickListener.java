/*
 * Opens expense category selection after two guards: a fixed record only shows a toast, and when
 * no expense subcategories exist a one-button alert appears instead of the picker.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class CategoryClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	CategoryClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.editingRecord != null && activity.editingRecord.isFixedRecord()) {
			AccountingActivity.showFixedRecordToast(activity);
		}
		else {
			if (!AccountingActivity.hasExpenseSubCategories()) {
				activity.dialogTools.showOneButtonAlertDialog("没有类别可选，请先添加类别，再记账！", activity, false);
			}
			else {
				final String selectedCategory = activity.expenseCategoryView.getText().toString().trim();
				// Code 5 tags the expense category pick and the trailing argument is 0; the income
				// variant uses 6 and 1.
				activity.requestCode = 5;
				AccountingActivity.startSelectCategory(activity, selectedCategory, 0);
			}
		}
	}

}
