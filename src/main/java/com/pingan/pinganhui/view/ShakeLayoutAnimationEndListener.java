/*
 * Calls ShakeLayout.initProgressTree once the animation it is attached to ends; start and repeat
 * events are ignored, so the setup runs only after that animation completes.
 */
package com.pingan.pinganhui.view;

import android.view.animation.Animation;

final class ShakeLayoutAnimationEndListener implements Animation.AnimationListener {
	    final ShakeLayout shakeLayout;
	    ShakeLayoutAnimationEndListener(ShakeLayout layout){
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
	    	shakeLayout.initProgressTree();
	    }
	}
