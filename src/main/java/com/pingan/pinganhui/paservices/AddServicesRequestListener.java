package com.pingan.pinganhui.paservices;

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
		// -1 is RESULT_OK, telling the caller the services were added before this screen closes.
		this.clickListener.activity.setResult(-1);
		this.clickListener.activity.finish();
	}
}
