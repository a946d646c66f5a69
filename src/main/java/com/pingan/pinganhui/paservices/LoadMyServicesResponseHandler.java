/*
 * Rebuilds the manager's saved-service list from a successful response, saves it and broadcasts a
 * refresh action. It hands a null listener to the base class, so no success or failure callback
 * fires after this work.
 */
package com.pingan.pinganhui.paservices;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadMyServicesResponseHandler extends ServiceResponseHandler {
	
	private final Context context4;
	final PingAnServiceManager serviceManager4;
	
	LoadMyServicesResponseHandler(PingAnServiceManager manager2,PingAnServiceManager name, Context context,
			Context context2) {
		super(manager2, context, null);
		serviceManager4 = name;
		context4 = context2;
	}
	
	@Override
	public final void handleResult(JSONObject jsonObject) {
		// 获取返回结果中收藏的服务列表
		JSONArray libas = jsonObject.optJSONArray("result");
		// 清空搜藏列表
		serviceManager4.myPingAnServices = new ArrayList<PingAnService>();
		// 将succeed所有数据转化为搜藏列表数据
		for (int i = 0; i < libas.length(); i++) {
			String id = libas.optString(i);
			if (id == null) {
				continue;
			}
			// Ids that match no known service come back null and are skipped, so the list holds
			// only recognised services.
			PingAnService service = PingAnService.fromServiceId(id);
			if (service == null) {
				continue;
			}
			serviceManager4.myPingAnServices.add(service);
		}
		serviceManager4.save(context4);
		// 发送刷新广播
		context4.sendBroadcast(new Intent("com.pingan.pinganhui.BROADCAST_ACTION_SERVICE_REFRESH"));
	}
	
}
