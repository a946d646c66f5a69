/*
 * When the animation it is attached to ends, opens the activity's points dialog; start and repeat
 * are ignored.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.animation.Animation;

final class ShakeResultAnimationListener implements Animation.AnimationListener {
	final ShakeActivity activity;

	ShakeResultAnimationListener(ShakeActivity activity) {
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
