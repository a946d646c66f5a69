/*
 * Click handler for the add-services screen. It reads the checked services from the activity's
 * adapter. If any are checked, it asks the shared service manager to add them; if none are, it
 * just closes the screen.
 */
package com.pingan.pinganhui.paservices;

import android.view.View;

import java.util.EnumSet;

final class AddServicesClickListener implements View.OnClickListener {
	final PinganServiceAddActivity activity;
	
	AddServicesClickListener(PinganServiceAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		EnumSet<PingAnService> set = this.activity.adapter.getCheckedServices();
		
		// 判断是否有选中的服务
		if (!set.isEmpty()) {
			PingAnServiceManager servicemanager = PingAnServiceManager.INSTANCE;
			// The request listener holds this click listener so it can reach the activity when the
			// reply arrives.
			AddServicesRequestListener reqlistener = new AddServicesRequestListener(
					this);
			//添加至常用服务
			servicemanager.requestForAddMyServices(reqlistener, this.activity,
					set);
		} else {
			this.activity.finish();
		}
	}
	
}
