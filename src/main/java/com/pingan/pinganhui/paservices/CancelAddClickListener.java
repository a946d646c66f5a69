/*
 * Closes the add-services screen on click without sending any request or setting a result here.
 */
package com.pingan.pinganhui.paservices;

import android.view.View;

final class CancelAddClickListener implements View.OnClickListener {
	final PinganServiceAddActivity activity;

	CancelAddClickListener(PinganServiceAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
	
}
