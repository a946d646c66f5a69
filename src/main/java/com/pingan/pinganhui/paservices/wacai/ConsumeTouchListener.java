/*
 * Touch listener that returns true for every event, so every touch on its view is consumed and the
 * view's own touch handling never runs.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
	final AccountingActivity activity;

	ConsumeTouchListener(AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
