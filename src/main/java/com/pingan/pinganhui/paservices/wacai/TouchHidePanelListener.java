/*
 * Touch listener that hides AccountingActivity's calculator cover when a press starts, and returns
 * true for every event so moves and releases are consumed as well.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.MotionEvent;
import android.view.View;

import com.pingan.pinganhui.R;

final class TouchHidePanelListener implements View.OnTouchListener {
	final AccountingActivity activity;

	TouchHidePanelListener(AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			activity.findViewById(R.id.calculator_cover).setVisibility(
					View.GONE);
		}
		return true;
	}
}
