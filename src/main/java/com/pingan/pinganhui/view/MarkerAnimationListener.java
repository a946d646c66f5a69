/*
 * Animation listener that acts only on end: it reveals the ShakeLayout's grade text and plays the
 * layout's shared popInAnimationSet on it.
 */
package com.pingan.pinganhui.view;

import android.view.View;
import android.view.animation.Animation;

final class MarkerAnimationListener implements Animation.AnimationListener {
		final ShakeLayout shakeLayout;
		MarkerAnimationListener(ShakeLayout layout){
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
			// 滑块到位后弹出等级文字
			shakeLayout.gradeText.setVisibility(View.VISIBLE);
			// Visibility is set on the line before, since an animation on a hidden view is not
			// drawn.
			shakeLayout.gradeText.startAnimation(shakeLayout.popInAnimationSet);
		}

	}
