/*
 * Confirm action for the non-number dialog from PointsInputWatcher: it puts quantity 1 back in the
 * input, shows 1 × score as the points and closes the shared dialog.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;
import android.widget.TextView;

import com.pingan.common.tools.CommonHelper;
import com.pingan.pinganhui.R;

final class InvalidInputResetClickListener implements View.OnClickListener {

	final PointsInputWatcher watcher;

	InvalidInputResetClickListener(PointsInputWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public final void onClick(View view) {
		watcher.input.setText("1");
		((TextView) watcher.activity.findViewById(R.id.txt_gk_fill_oil_order_edit_points)).setText(CommonHelper.format(1 * watcher.activity.score) + "分");
		watcher.activity.dialog.dismiss();
	}
}
