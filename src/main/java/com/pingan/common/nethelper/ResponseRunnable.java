/*
 * Carries one successful (code 0) result from actionResponse and passes it unchanged to the
 * helper's responseHandler when run, which happens on the main thread through its handler.
 */
package com.pingan.common.nethelper;

final class ResponseRunnable implements Runnable {
	final CommonNetHelper helper;

	private final int what;
	private final Object data;
	private final int currentSize;
	private final int connectionID;

	ResponseRunnable(CommonNetHelper helper, int what, Object data,
			int currentSize, int connectionID) {
		this.helper = helper;
		this.what = what;
		this.data = data;
		this.currentSize = currentSize;
		this.connectionID = connectionID;
	}

	public final void run() {
		this.helper.responseHandler.response(what, data, currentSize,
				connectionID);

	}
}
