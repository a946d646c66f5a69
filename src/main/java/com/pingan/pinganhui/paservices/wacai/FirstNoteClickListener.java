/*
 * Opens the comment editor with the expense panel's current comment, or shows the fixed-record
 * toast when the edited record is fixed.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class FirstNoteClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	FirstNoteClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.editingRecord != null && activity.editingRecord.isFixedRecord()) {
			AccountingActivity.showFixedRecordToast(activity);
		}
		else {
			final String comment = activity.expenseCommentView.getText().toString();
			// Code 10 tags the expense comment; income and transfer use 11 and 12.
			activity.requestCode = 10;
			AccountingActivity.startEditComment(activity, comment);
		}
	}

}
