/*
 * Animation listener that ignores start and repeat and, when its animation ends, calls
 * moveProgress on the ShakeLayout it was built with.
 */
package com.pingan.pinganhui.view;

import android.view.animation.Animation;

final class EndNodeAnimationListener implements Animation.AnimationListener {
		final ShakeLayout shakeLayout;
		EndNodeAnimationListener(ShakeLayout layout){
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
			// 节点都出现后，进度条和滑块移到当前天数
			shakeLayout.moveProgress();
		}

	}
