/*
 * Applies the current loading frame on the handler's thread when a message from LoadingTimerTask
 * arrives.
 */
package com.pingan.common.view;

import android.os.Handler;
import android.os.Message;

final class LoadingHandlerCallback implements Handler.Callback{
	final CustomLoadingDialog dialog;

	LoadingHandlerCallback(CustomLoadingDialog dialog) {
		this.dialog= dialog;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		if (msg.what == dialog.frameWhat) {
			dialog.imageView.setBackgroundResource(dialog.frameImages[dialog.frameIndex]);
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
	
}
