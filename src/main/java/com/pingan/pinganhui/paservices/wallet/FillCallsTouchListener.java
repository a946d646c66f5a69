/*
 * Hides the phone_record_menu view on any touch of the view this listener is attached to.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.MotionEvent;
import android.view.View;

import com.pingan.pinganhui.R;

final class FillCallsTouchListener implements View.OnTouchListener {

	final FillCallsActivity activity;

	FillCallsTouchListener(FillCallsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.findViewById(R.id.phone_record_menu).setVisibility(View.GONE);
		// Not consuming the event lets the touched view still handle it.
		return false;
	}

}
