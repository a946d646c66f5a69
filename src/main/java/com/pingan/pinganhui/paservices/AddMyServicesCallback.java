/*
 * Handles the reply to a request that adds services. On a result it merges the requested services
 * into the stored local list through the manager, then broadcasts the refresh action so screens
 * showing the list can reload.
 */
package com.pingan.pinganhui.paservices;

import android.content.Context;
import android.content.Intent;

import java.util.Collection;

import org.json.JSONObject;

/**
 * 添加服务的回调类
 * 
 */
final class AddMyServicesCallback extends ServiceResponseHandler {
	private final Context context2;
	private final Collection<PingAnService> services;
	final PingAnServiceManager manager;
	
	/**
	 * The first manager goes to the base handler; the second is the one whose list handleResult
	 * updates.
	 */
	AddMyServicesCallback(final PingAnServiceManager manager, final PingAnServiceManager manager2, final Context context, final PingAnServiceManager.OnPingAnServiceRequestListener listener, final Context context2, final Collection<PingAnService> services) {
		super(manager, context, listener);
		this.manager = manager2;
		this.context2 = context2;
		this.services = services;
	}

	@Override
	public final void handleResult(final JSONObject result) {
		manager.addMyServices(context2, services);
		context2.sendBroadcast(new Intent(PingAnServiceManager.BROADCAST_ACTION_SERVICE_REFRESH));
	}

}
