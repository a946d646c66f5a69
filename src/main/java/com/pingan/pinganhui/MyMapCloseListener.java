/*
 * Click listener that finishes the owning map activity when its view is clicked.
 */
package com.pingan.pinganhui;

import android.view.View;

final class MyMapCloseListener implements View.OnClickListener {

	final MyMapActivity activity;

	MyMapCloseListener(MyMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
