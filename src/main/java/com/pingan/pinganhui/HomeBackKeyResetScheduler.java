/*
 * When run, starts a one-shot Timer that resets the back-key counter through BackKeyResetTask five
 * seconds later.
 */
package com.pingan.pinganhui;

import java.util.Timer;
import java.util.TimerTask;

final class HomeBackKeyResetScheduler implements Runnable {

	final HomeActivity activity;

	HomeBackKeyResetScheduler(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		final Timer timer = new Timer();
		final BackKeyResetTask resetTask = new BackKeyResetTask(activity);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					resetTask.run();
				} finally {
					// Cancelling in finally ends the timer thread after its single run, even if
					// the reset throws.
					timer.cancel();
				}
			}
		}, 5000);
	}
}
