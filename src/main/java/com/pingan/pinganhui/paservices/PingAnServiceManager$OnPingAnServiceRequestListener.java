package com.pingan.pinganhui.paservices;

/**
 * 平安服务的网络事件监听器
 * 
 */
public interface PingAnServiceManager$OnPingAnServiceRequestListener {

	/**
	 * Neither method is called when a logged-out request is skipped.
	 */
	void onFailure();

	void onSuccess();
}
