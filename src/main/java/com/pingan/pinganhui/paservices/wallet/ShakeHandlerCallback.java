/*
 * Consumes no message: returning false makes the Handler fall back to its own handleMessage every
 * time.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Handler;
import android.os.Message;

final class ShakeHandlerCallback implements Handler.Callback {
	final ShakeActivity activity;

	ShakeHandlerCallback(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		return false;
	}
}
