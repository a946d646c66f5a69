/*
 * Touch listener whose onTouch returns true for every event, so its view consumes each touch
 * without acting on it.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.MotionEvent;
import android.view.View;

final class IgnoreTouchListener implements View.OnTouchListener {
	final AccountingActivity activity;

	IgnoreTouchListener(AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
