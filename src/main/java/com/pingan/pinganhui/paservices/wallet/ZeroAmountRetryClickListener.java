/*
 * Confirm action for the zero-quantity dialog: it sets the input to 1 and dismisses the dialog,
 * without updating the points label itself.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;

final class ZeroAmountRetryClickListener implements View.OnClickListener {

	final PointsInputWatcher watcher;

	ZeroAmountRetryClickListener(PointsInputWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public final void onClick(View view) {
		watcher.input.setText("1");
		watcher.activity.dialog.dismiss();
	}
}
