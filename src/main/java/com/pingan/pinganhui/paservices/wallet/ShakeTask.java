/*
 * Timer task that drives the shake wobble: eight frames posted to the activity's handler 200 ms
 * apart.
 */
package com.pingan.pinganhui.paservices.wallet;

import java.util.TimerTask;

final class ShakeTask extends TimerTask {
	final ShakeActivity activity;

	ShakeTask(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		for (int index = 0; index < 8; ++ index) {
			activity.handler.post(new ShakeFrameRunnable(this, index));
			try {
				// Sleeping blocks this timer thread for about 1.6 seconds in all, while the frames
				// themselves run through the handler.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
