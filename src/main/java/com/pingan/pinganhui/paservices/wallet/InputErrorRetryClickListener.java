/*
 * Confirm action for the leading-zero dialog from PointsInputWatcher: it retries the typed text as
 * a number, so "05" becomes quantity 5 and points 5 × score.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;
import android.widget.TextView;

import com.pingan.common.tools.CommonHelper;
import com.pingan.pinganhui.R;

final class InputErrorRetryClickListener implements View.OnClickListener {

	final PointsInputWatcher watcher;

	private final String text;

	InputErrorRetryClickListener(PointsInputWatcher watcher1, String s) {
		watcher = watcher1;
		text = s;
	}

	@Override
	public final void onClick(View view) {
		// Parsing drops the leading zero; text that does not parse falls back to quantity 1. The
		// dialog is dismissed in either case.
		try {
			watcher.activity.defaultType = Integer.parseInt(text);
			watcher.input.setText(watcher.activity.defaultType + "");
			((TextView) watcher.activity.findViewById(R.id.txt_gk_fill_oil_order_edit_points)).setText(CommonHelper.format(watcher.activity.defaultType * watcher.activity.score) + "分");
		} catch (NumberFormatException e2) {
			watcher.input.setText("1");
			((TextView) watcher.activity.findViewById(R.id.txt_gk_fill_oil_order_edit_points)).setText(CommonHelper.format(1 * watcher.activity.score) + "分");
		}
		watcher.activity.dialog.dismiss();
	}
}
