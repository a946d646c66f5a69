/*
 * Response handler whose result step does nothing, so a successful response only triggers the base
 * class's listener callback and loading-popup dismissal.
 */
package com.pingan.pinganhui.paservices;

import android.content.Context;

import org.json.JSONObject;

/**
 * 回调
 * 
 */
final class EmptyResponseHandler extends ServiceResponseHandler {
	
	final PingAnServiceManager serviceManager3;

	EmptyResponseHandler(PingAnServiceManager manager, PingAnServiceManager name, Context context,
			PingAnServiceManager.OnPingAnServiceRequestListener listener) {
		super(manager, context, listener);
		serviceManager3 = name;
	}

	@Override
	public final void handleResult(JSONObject jsonObject) {
	}
	
}
