/*
 * Toggles the attachments area of AccountingActivity on each click, handing all the work to the
 * activity's static toggleAttachments helper.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	ActionClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		AccountingActivity.toggleAttachments(activity);
	}

}
