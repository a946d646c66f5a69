/*
 * Request callback holding a context and one service. On success it asks the manager to save the
 * service counts for that service, passing 0 as the last argument. On failure it does nothing, so
 * nothing is saved.
 */
package com.pingan.pinganhui.paservices;

import android.content.Context;

/**
 * 
 * @ClassName: SaveServiceCountListener
 * @Description: 保存用户常用服务的个数监听
 * 
 */
final class SaveServiceCountListener implements
		PingAnServiceManager.OnPingAnServiceRequestListener {
	
	private final Context context;
	private final PingAnService service;
	final PingAnServiceManager serviceManager;

	SaveServiceCountListener(PingAnServiceManager manager,Context context, PingAnService service) {
		serviceManager = manager;
		this.context = context;
		this.service = service;
	}

	@Override
	public final void onSuccess() {
		// 保存用户常用服务的个数
		this.serviceManager.saveMyServiceCounts(this.context, this.service, 0);
	}

	@Override
	public final void onFailure() {
	}
	
}
