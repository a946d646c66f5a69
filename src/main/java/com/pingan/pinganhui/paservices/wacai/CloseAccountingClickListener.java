/*
 * Saves the current record and closes AccountingActivity only when saveRecord returns true, so a
 * failed save keeps the screen open.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class CloseAccountingClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	CloseAccountingClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.saveRecord()) {
			activity.finish();
		}
	}

}
