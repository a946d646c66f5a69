/*
 * Click listener whose only action is to finish the owning PAWeixinActivity when its view is
 * clicked.
 */
package com.pingan.pinganhui;

import android.view.View;

final class PAWeixinCloseListener implements View.OnClickListener {

	final PAWeixinActivity activity;

	PAWeixinCloseListener(PAWeixinActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
