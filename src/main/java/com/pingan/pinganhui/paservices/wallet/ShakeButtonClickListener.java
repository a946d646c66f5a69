/*
 * Forwards a click on the view it is attached to into ShakeActivity.hearShake.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;

final class ShakeButtonClickListener implements View.OnClickListener {
	final ShakeActivity activity;
	
	ShakeButtonClickListener(ShakeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.hearShake();
	}
}
