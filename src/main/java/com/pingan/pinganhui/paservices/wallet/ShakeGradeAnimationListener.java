/*
 * When its animation ends, grades below 4 show the grade badge with its animation; grade 4 and up
 * show the splash view instead and start a ShakeProgressTimer that spins it before the shake
 * layout animates.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;
import android.view.animation.Animation;

final class ShakeGradeAnimationListener implements Animation.AnimationListener {
	final ShakeActivity activity;

	ShakeGradeAnimationListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (this.activity.grade < 4) {
			this.activity.gradeBadge.setVisibility(View.VISIBLE);
			this.activity.gradeBadge.startAnimation(this.activity.gradeBadgeAnim);
		}
		else {
			this.activity.splashView.setVisibility(View.VISIBLE);
			
			// A new timer is made at each animation end; it reaches the activity through this
			// listener.
			ShakeProgressTimer progressTimer = new ShakeProgressTimer(this);
			progressTimer.start();
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
