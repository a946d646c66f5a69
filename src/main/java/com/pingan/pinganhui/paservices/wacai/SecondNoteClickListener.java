/*
 * Opens the comment editor with the income panel's current comment, or shows the fixed-record
 * toast for a fixed record.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class SecondNoteClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	SecondNoteClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.editingRecord != null && activity.editingRecord.isFixedRecord()) {
			AccountingActivity.showFixedRecordToast(activity);
		}
		else {
			final String comment = activity.incomeCommentView.getText().toString();
			// Code 11 tags the income comment; expense and transfer use 10 and 12.
			activity.requestCode = 11;
			AccountingActivity.startEditComment(activity, comment);
		}
	}

}
