/*
 * Forwards any click to the activity's shared service-click handling, passing the view stored at
 * construction instead of the clicked one.
 */
package com.pingan.pinganhui.paservices;

import android.view.View;

final class ServiceCardClickListener implements View.OnClickListener {
	final PinganServiceActivity activity;
	private final View view;

	ServiceCardClickListener(PinganServiceActivity activity,View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		this.activity.handleServiceClick(this.view);
	}
	
}
