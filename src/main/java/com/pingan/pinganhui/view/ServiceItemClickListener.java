/*
 * Handles a tap on a service tile: while the tile's delete control is showing and a listener is
 * set, it asks that listener to delete this service; otherwise it opens the service's activity
 * through PingAnServiceManager.
 */
package com.pingan.pinganhui.view;

import android.content.Context;
import android.view.View;

import com.pingan.pinganhui.paservices.PingAnService;
import com.pingan.pinganhui.paservices.PingAnServiceManager;

final class ServiceItemClickListener implements View.OnClickListener {
	private Context context;
	private PingAnService service;
	final ServiceItemView itemView;
	
	public ServiceItemClickListener(ServiceItemView view, Context context, PingAnService service) {
		this.itemView = view;
		this.context = context;
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		// With no listener, the tap opens the service even when delete is visible.
		if (itemView.listener != null && itemView.isDeleteVisible()) {
            itemView.listener.onDelete(service);
        } else {
            PingAnServiceManager.INSTANCE.startServiceActivity(context, service);
        }
	}

}
