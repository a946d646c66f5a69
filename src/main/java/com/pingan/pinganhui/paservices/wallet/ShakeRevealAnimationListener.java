/*
 * When its animation ends, reveals the tree image with scaleFadeSet and makes four bubble views
 * visible, each running floatAnimation.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;
import android.view.animation.Animation;

final class ShakeRevealAnimationListener implements Animation.AnimationListener {
	final ShakeActivity activity;

	ShakeRevealAnimationListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Each view is made visible before its animation starts so the animation can be seen.
		activity.treeImage.setVisibility(View.VISIBLE);
		activity.treeImage.startAnimation(activity.scaleFadeSet);

		activity.bubbleOne.setVisibility(View.VISIBLE);
		activity.bubbleTwo.setVisibility(View.VISIBLE);
		activity.bubbleThree.setVisibility(View.VISIBLE);
		activity.bubbleFour.setVisibility(View.VISIBLE);
		
		// The four bubbles share one floatAnimation instance, started back to back, so they move
		// together.
		activity.bubbleOne.startAnimation(activity.floatAnimation);
		activity.bubbleTwo.startAnimation(activity.floatAnimation);
		activity.bubbleThree.startAnimation(activity.floatAnimation);
		activity.bubbleFour.startAnimation(activity.floatAnimation);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
