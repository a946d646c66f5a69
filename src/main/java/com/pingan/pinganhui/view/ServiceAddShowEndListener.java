/*
 * Completes the expand step: when a show animation ends, ServiceAddView is marked idle and
 * expanded, so a tap can send the add request and the next toggle runs the hide pair.
 */
package com.pingan.pinganhui.view;

import android.view.animation.Animation;

final class ServiceAddShowEndListener implements Animation.AnimationListener {
		final ServiceAddView serviceAddView;
		ServiceAddShowEndListener(ServiceAddView view){
			this.serviceAddView = view;
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			serviceAddView.animating = false;
			serviceAddView.expanded = true;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

	}
