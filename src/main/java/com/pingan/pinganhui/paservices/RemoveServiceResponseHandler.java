/*
 * Handles the remove-service response. Once the base class finds a successful result, it asks the
 * manager to drop the stored service using the second context, and the base class then notifies
 * the listener. On a failed response nothing is removed.
 */
package com.pingan.pinganhui.paservices;

import android.content.Context;

import org.json.JSONObject;

/**
 * 移除服务的接口回调类
 *
 */
final class RemoveServiceResponseHandler extends ServiceResponseHandler {
	
	private final Context context3;
	private final PingAnService service;
	final PingAnServiceManager serviceManager2;

	RemoveServiceResponseHandler(PingAnServiceManager manager, PingAnServiceManager name,
			Context context, PingAnServiceManager.OnPingAnServiceRequestListener listener,
			Context context2, PingAnService service) {
		super(manager, context, listener);
		serviceManager2 = name;
		context3 = context2;
		this.service = service;
	}

	@Override
	public final void handleResult(JSONObject jsonObject) {
		serviceManager2.removeMyService(context3, service);
	}
	
}
