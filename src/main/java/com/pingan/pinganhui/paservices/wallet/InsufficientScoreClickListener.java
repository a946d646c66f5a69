/*
 * Confirm action for the insufficient-points dialog: it resets the quantity to value, which
 * PointsInputWatcher passes as maxAmount, and shows value × score as the points.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;
import android.widget.TextView;

import com.pingan.pinganhui.R;

final class InsufficientScoreClickListener implements View.OnClickListener {

	final PointsInputWatcher watcher;
	private final int value;

	InsufficientScoreClickListener(PointsInputWatcher watcher, int value) {
		this.watcher = watcher;
		this.value = value;
	}

	@Override
	public final void onClick(View view) {
		watcher.input.setText(value + "");
		
		// A fresh default-locale number format allowing up to 50 fraction digits is stored on the
		// activity, so the points shown are not cut to a few decimals.
		watcher.activity.numberFormat = java.text.NumberFormat.getNumberInstance();
		watcher.activity.numberFormat.setMaximumFractionDigits(50);
		watcher.activity.numberFormat.setParseIntegerOnly(false);
		((TextView) watcher.activity.findViewById(R.id.txt_gk_fill_oil_order_edit_points)).setText(watcher.activity.numberFormat.format(value * watcher.activity.score) + "分");
		watcher.activity.dialog.dismiss();
	}

}
