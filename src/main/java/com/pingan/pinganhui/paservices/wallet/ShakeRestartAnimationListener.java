/*
 * Shows the activity's points dialog once the animation it listens to ends; the start and repeat
 * callbacks do nothing.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.animation.Animation;

final class ShakeRestartAnimationListener implements Animation.AnimationListener {
	final ShakeActivity activity;

	ShakeRestartAnimationListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		this.activity.showPointsDialog();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
