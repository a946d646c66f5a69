/*
 * Receives the outcome of the add-services request started by the click listener and reaches the
 * activity through that listener. A failure shows a one-button alert and leaves the screen open; a
 * success sets RESULT_OK and closes it.
 */
package com.pingan.pinganhui.paservices;

import android.app.Activity;

import com.pingan.common.common.DialogTools;

final class AddServicesRequestListener implements PingAnServiceManager.OnPingAnServiceRequestListener {
	final AddServicesClickListener clickListener;

	AddServicesRequestListener(AddServicesClickListener listener) {
		clickListener = listener;
	}

	@Override
	public final void onFailure() {
		new DialogTools(this.clickListener.activity).showOneButtonAlertDialog(
				"添加失败", this.clickListener.activity, false);
	}

	@Override
	public final void onSuccess() {
		// Tells the caller the services were added before this screen closes.
		this.clickListener.activity.setResult(Activity.RESULT_OK);
		this.clickListener.activity.finish();
	}
}
