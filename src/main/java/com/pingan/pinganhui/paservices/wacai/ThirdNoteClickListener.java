/*
 * Opens the comment editor with the transfer panel's current comment, or shows the fixed-record
 * toast when the edited record is fixed.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class ThirdNoteClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	ThirdNoteClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.editingRecord != null && activity.editingRecord.isFixedRecord()) {
			AccountingActivity.showFixedRecordToast(activity);
		}
		else {
			final String comment = activity.transferCommentView.getText().toString();
			// Code 12 tags the transfer comment; expense and income use 10 and 11.
			activity.requestCode = 12;
			AccountingActivity.startEditComment(activity, comment);
		}
	}

}
