/*
 * Base for the manager's HTTP response handlers. It turns a response into a success JSON object,
 * runs the subclass's handleResult and then tells the optional listener of success or failure. A
 * non-zero status, or a null from getSuccessResult, counts as failure and skips handleResult.
 */
package com.pingan.pinganhui.paservices;

import android.content.Context;

import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.base.BaseActivity;

import org.json.JSONObject;

/**
 * @ClassName: ServiceResponseHandler
 * @Description:接口回调类，调用接口后自动回调、处理数据
 *
 */
abstract class ServiceResponseHandler implements HttpDataHandler {

	private Context context;
	final PingAnServiceManager serviceManager;
	private PingAnServiceManager.OnPingAnServiceRequestListener listener;

	public ServiceResponseHandler(PingAnServiceManager manager, Context context,
			PingAnServiceManager.OnPingAnServiceRequestListener listener) {
		serviceManager = manager;
		this.context = context;
		this.listener = listener;
	}

	public abstract void handleResult(JSONObject jsonObject);

	@Override
	public void response(int status, Object obj, int id, int count) {
		JSONObject jsonObject = null;
		if (status == 0) {
			// Only status 0 is parsed; for any other status jsonObject stays null and control goes
			// to the failure branch.
			jsonObject = this.serviceManager.getSuccessResult(obj);
		}

		if (jsonObject != null) {
			handleResult(jsonObject);
			if (this.listener != null) {
				this.listener.onSuccess();
			}

		} else if (this.listener != null) {
			this.listener.onFailure();
		}

		// This runs on both outcomes, so a loading popup on a BaseActivity context is dismissed
		// whenever a response arrives.
		if ((this.context instanceof BaseActivity)) {
			((BaseActivity) this.context).dismissLoadingPopupWindow();
		}
	}
	
}
