package com.pingan.pinganhui.paservices;

import java.io.Serializable;
import java.util.List;

/**
 * Gson wrapper, stored as {"services":[...]} using constant names.
 */
class PingAnServiceManager$MyPingAnServicesData implements Serializable {

	private static final long serialVersionUID = 1L;

	List<PingAnService> services;

	PingAnServiceManager$MyPingAnServicesData(final List<PingAnService> pingAnServices) {
		this.services = pingAnServices;
	}
}
