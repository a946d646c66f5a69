/*
 * Wraps the activity's onGetScoreSuccess callback as a Runnable, so it can be posted to run later.
 */
package com.pingan.pinganhui.base;

final class GetScoreSuccessRunnable implements Runnable {
	final BaseActivity activity;

	GetScoreSuccessRunnable(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public final void run() {
		activity.onGetScoreSuccess();
	}
}
