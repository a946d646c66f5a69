/*
 * Completes the collapse step of ServiceAddView's state: when a hide animation ends, the view is
 * marked idle and collapsed.
 */
package com.pingan.pinganhui.view;

import android.view.animation.Animation;

final class ServiceAddHideEndListener implements Animation.AnimationListener {
		final ServiceAddView serviceAddView;
		ServiceAddHideEndListener(ServiceAddView view){
			this.serviceAddView = view;
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			// Clearing animating lets taps through again; the next toggle tap then runs the show
			// pair.
			serviceAddView.animating = false;
			serviceAddView.expanded = false;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

	}
