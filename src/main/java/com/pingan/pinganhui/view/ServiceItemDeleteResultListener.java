/*
 * Applies the result of a delete request for one service tile. On success, the tile view is
 * detached from ServiceItemGridView and the service is removed from its itemViews; on failure, a
 * one-button alert is shown in the activity and the tile stays.
 */
package com.pingan.pinganhui.view;

import com.pingan.common.common.DialogTools;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.PingAnService;
import com.pingan.pinganhui.paservices.PingAnServiceManager;

final class ServiceItemDeleteResultListener implements PingAnServiceManager.OnPingAnServiceRequestListener{
	private final ServiceItemView itemView;
    private final BaseActivity activity;
    private final PingAnService service;
	final ServiceItemGridView serviceItemGridView;
    
    ServiceItemDeleteResultListener(ServiceItemGridView view, ServiceItemView itemView, PingAnService service, BaseActivity activity){
    	this.serviceItemGridView = view;
    	this.itemView = itemView;
    	this.service = service;
    	this.activity = activity;
    }
	@Override
	public void onSuccess() {
		// Both steps are needed: removing only the view would leave the service's entry behind in
		// itemViews.
		serviceItemGridView.removeView(itemView);
        serviceItemGridView.itemViews.remove(service);
	}
	@Override
	public void onFailure() {
		DialogTools dialogTools = new DialogTools(activity);
        dialogTools.showOneButtonAlertDialog("删除失败", activity, false);
	}
	
}
