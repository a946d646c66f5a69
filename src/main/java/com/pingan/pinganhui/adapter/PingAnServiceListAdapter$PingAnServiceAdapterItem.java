package com.pingan.pinganhui.adapter;

import com.pingan.pinganhui.paservices.PingAnService;

/**
 * 添加服务列表的一行：分组标题或一个服务
 */
public class PingAnServiceListAdapter$PingAnServiceAdapterItem {

	/**
	 * 分组标题的文字资源，服务行为0
	 */
	final int titleId;
	/**
	 * 服务行的服务，分组标题为null
	 */
	final PingAnService service;

	private PingAnServiceListAdapter$PingAnServiceAdapterItem(int titleId, PingAnService service) {
		this.titleId = titleId;
		this.service = service;
	}

	/**
	 * 分组标题
	 */
	public static PingAnServiceListAdapter$PingAnServiceAdapterItem seperator(int titleId) {
		return new PingAnServiceListAdapter$PingAnServiceAdapterItem(titleId, null);
	}

	/**
	 * 服务
	 */
	public static PingAnServiceListAdapter$PingAnServiceAdapterItem pinganService(PingAnService service) {
		return new PingAnServiceListAdapter$PingAnServiceAdapterItem(0, service);
	}

	final boolean isSeperator() {
		return service == null;
	}
}
