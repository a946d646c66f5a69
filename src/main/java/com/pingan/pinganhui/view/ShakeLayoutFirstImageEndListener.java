/*
 * Chains ShakeLayout's first node after the animation this listener is attached to: when that
 * animation ends, node1 is made visible and started on node1AnimationSet.
 */
package com.pingan.pinganhui.view;

import android.view.View;
import android.view.animation.Animation;

final class ShakeLayoutFirstImageEndListener implements Animation.AnimationListener{
		final ShakeLayout shakeLayout;
		ShakeLayoutFirstImageEndListener(ShakeLayout layout){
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
		    	// Visibility is set before the start so the node is shown while its own animation
		    	// plays.
		    	shakeLayout.node1.setVisibility(View.VISIBLE);
		    	shakeLayout.node1.startAnimation(shakeLayout.node1AnimationSet);
		    }
		}
