/*
 * Runnable wrapper that calls the activity's onLoginSuccess, for posting that callback to run
 * later.
 */
package com.pingan.pinganhui.base;

final class LoginSuccessRunnable implements Runnable {
	final BaseActivity activity;

	LoginSuccessRunnable(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public final void run() {
		activity.onLoginSuccess();
	}
}
