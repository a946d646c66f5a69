/*
 * When its animation ends, copies the activity's currentDays, gradeDays and grade into
 * shakeLayout, then starts the layout's animation. The values are set first so the animation runs
 * with them.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.animation.Animation;

final class ShakeGradeUpdateAnimationListener implements Animation.AnimationListener {
	final ShakeActivity activity;

	ShakeGradeUpdateAnimationListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		this.activity.shakeLayout.setCurrentDays(this.activity.currentDays);
		this.activity.shakeLayout.setGradeDays(this.activity.gradeDays);
		this.activity.shakeLayout.setGrade(this.activity.grade);
		this.activity.shakeLayout.startAnimation(this.activity);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
