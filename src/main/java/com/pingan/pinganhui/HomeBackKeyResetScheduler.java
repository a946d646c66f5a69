package com.pingan.pinganhui;

import java.util.Timer;

final class HomeBackKeyResetScheduler implements Runnable {

	final HomeActivity activity;

	HomeBackKeyResetScheduler(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		Timer timer = new Timer();
		BackKeyResetTask resetTask = new BackKeyResetTask(activity);
		timer.schedule(resetTask, 5000);
	}
}
