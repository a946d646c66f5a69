package com.pingan.pinganhui.paservices.wallet;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the animation ends, shows fruitImage and plays scaleSet on it.
 */
final class ShakeTitleAnimationListener implements Animation.AnimationListener {
	final ShakeActivity activity;

	ShakeTitleAnimationListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.fruitImage.setVisibility(View.VISIBLE);
		activity.fruitImage.startAnimation(activity.scaleSet);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
