/*
 * Opens income category selection, after showing the fixed-record toast for fixed records or an
 * alert when no default income category exists.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class SecondCategoryClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	SecondCategoryClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.editingRecord != null && activity.editingRecord.isFixedRecord()) {
			AccountingActivity.showFixedRecordToast(activity);
		}
		else {
			// A null default income category name stops the picker from opening.
			if (AccountingActivity.defaultIncomeCategoryName() == null) {
				activity.dialogTools.showOneButtonAlertDialog("没有类别可选，请先添加类别，再记账！", activity, false);
			}
			else {
				final String selectedCategory = activity.incomeCategoryView.getText().toString().trim();
				// Code 6 and the trailing argument 1 tag the income pick; the expense variant uses
				// 5 and 0.
				activity.requestCode = 6;
				AccountingActivity.startSelectCategory(activity, selectedCategory, 1);
			}
		}
	}

}
