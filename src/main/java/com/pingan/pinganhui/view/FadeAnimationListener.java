package com.pingan.pinganhui.view;

import android.view.animation.Animation;

final class FadeAnimationListener implements Animation.AnimationListener {
		final ShakeLayout shakeLayout;
		FadeAnimationListener(ShakeLayout layout){
			this.shakeLayout = layout;
		}
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The grade text has its measured width only now that it is shown, so a new layout pass
			// centres it over the next node (ShakeLayout.onLayout).
			shakeLayout.requestLayout();
		}

	}
