/*
 * Saves the record and finishes AccountingActivity when the save succeeds.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;

final class FinishWithResultClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	FinishWithResultClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.saveRecord()) {
			// Only launches with a from value of 1 or 2 receive result code 1; any other caller is
			// finished without a result being set.
			if (activity.from == 1 || activity.from == 2) {
				activity.setResult(1, new Intent());
			}
			activity.finish();
		}
	}

}
