/*
 * Animation listener whose three callbacks do nothing; setting it on an animation replaces any
 * earlier listener with one that has no effect.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.animation.Animation;

final class ShakeNoopAnimationListener implements Animation.AnimationListener {
	final ShakeActivity activity;

	ShakeNoopAnimationListener(ShakeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
