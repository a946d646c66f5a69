/*
 * Runs on the Timer thread every 100 ms, advancing the frame index and asking the dialog's handler
 * to display it.
 */
package com.pingan.common.view;

import android.os.Message;

import java.util.TimerTask;

final class LoadingTimerTask extends TimerTask {
	final CustomLoadingDialog dialog;
	 LoadingTimerTask(CustomLoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		// The index cycles from 0 to 11, so the frame array needs at least twelve entries. After
		// 11 comes 0.
		if(dialog.frameIndex == 11){
			dialog.frameIndex = 0;
		}else{
			dialog.frameIndex += 1;
		}
		Message msg = new Message();
		msg.what = dialog.frameWhat;
		dialog.handler.sendMessage(msg);
	}
}
