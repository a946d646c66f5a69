/*
 * Chains ShakeLayout's second node after the animation this listener is attached to: when it ends,
 * node2 is made visible and started on node2AnimationSet.
 */
package com.pingan.pinganhui.view;

import android.view.View;
import android.view.animation.Animation;

final class ShakeLayoutSecondImageEndListener implements Animation.AnimationListener{
		final ShakeLayout shakeLayout;
		ShakeLayoutSecondImageEndListener(ShakeLayout layout){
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
			 // Made visible first so node2 shows while its animation plays.
			 shakeLayout.node2.setVisibility(View.VISIBLE);
			 shakeLayout.node2.startAnimation(shakeLayout.node2AnimationSet);
		 }
	        
		}
