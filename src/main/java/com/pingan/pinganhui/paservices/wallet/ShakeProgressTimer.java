/*
 * Spins the splash view for 2.5 seconds, then pushes the day counts into the shake layout and
 * starts its animation.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.CountDownTimer;
import android.view.View;

final class ShakeProgressTimer extends CountDownTimer {
	final ShakeGradeAnimationListener listener;

	ShakeProgressTimer(ShakeGradeAnimationListener listener) {
		// 2500 ms in 50 ms steps gives about 50 ticks; at 5 degrees each the splash turns roughly
		// 250 degrees.
		super(2500, 50);
		this.listener = listener;
	}

	@Override
	public final void onFinish() {
		// Grade is not set here, only the two day counts; the splash is hidden after the layout
		// animation starts.
		this.listener.activity.shakeLayout.setCurrentDays(this.listener.activity.currentDays);
		this.listener.activity.shakeLayout.setGradeDays(this.listener.activity.gradeDays);
		this.listener.activity.shakeLayout.startAnimation(this.listener.activity);
		
		this.listener.activity.splashView.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		this.listener.activity.splashView.setDeltaDegree(5f);
	}
}
