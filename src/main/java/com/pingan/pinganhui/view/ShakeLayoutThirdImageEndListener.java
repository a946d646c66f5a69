/*
 * Chains ShakeLayout's third node after the animation this listener is attached to: when it ends,
 * node3 is made visible and started on node3AnimationSet.
 */
package com.pingan.pinganhui.view;

import android.view.View;
import android.view.animation.Animation;

final class ShakeLayoutThirdImageEndListener implements Animation.AnimationListener{
		final ShakeLayout shakeLayout;
		ShakeLayoutThirdImageEndListener(ShakeLayout layout){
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
			  // Made visible first so node3 shows while its animation plays.
			  shakeLayout.node3.setVisibility(View.VISIBLE);
			  shakeLayout.node3.startAnimation(shakeLayout.node3AnimationSet);
		  }
	
		}
