/*
 * Sets ServiceAddView's animating flag as a hide animation begins. ServiceAddHideEndListener
 * clears it at the end, and while it is set the toggle and request click handlers ignore taps.
 */
package com.pingan.pinganhui.view;

import android.view.animation.Animation;

final class ServiceAddHideStartListener implements Animation.AnimationListener{
	final ServiceAddView serviceAddView;
	ServiceAddHideStartListener(ServiceAddView view){
		this.serviceAddView = view;
	}
    
    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        serviceAddView.animating = true;
    }

}
