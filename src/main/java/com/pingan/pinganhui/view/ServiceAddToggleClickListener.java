/*
 * Toggles ServiceAddView between collapsed and expanded by starting a pair of animations on two
 * images. It never changes the animating or expanded flags itself; the start and end listeners
 * attached to the animations do that, so the flags only change once an animation actually runs.
 * Taps while animating is set are ignored, so a second pair cannot start over a running one.
 */
package com.pingan.pinganhui.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

final class ServiceAddToggleClickListener implements View.OnClickListener {
		final ServiceAddView serviceAddView;
		private final ImageView firstImage;
		private final Animation firstShowAnim;
		private final ImageView secondImage;
		private final  Animation secondShowAnim;
		private final  Animation firstHideAnim;
		private final  Animation secondHideAnim;
		
		ServiceAddToggleClickListener(ServiceAddView view, final ImageView firstImage, final Animation firstShowAnim,
				final ImageView secondImage, final Animation secondShowAnim, final Animation firstHideAnim, final Animation secondHideAnim){
			this.serviceAddView = view;
			this.firstImage = firstImage;
			this.firstShowAnim = firstShowAnim;
			this.secondImage = secondImage;
			this.secondShowAnim = secondShowAnim;
			this.firstHideAnim = firstHideAnim;
			this.secondHideAnim = secondHideAnim;
		}
		
		@Override
		public void onClick(View v) {
			if (!serviceAddView.animating) {
				// When collapsed, the show pair runs; otherwise the hide pair runs. Both images
				// always start together.
				if (!serviceAddView.expanded) {
					firstImage
							.startAnimation(firstShowAnim);
					secondImage
							.startAnimation(secondShowAnim);
				} else {
					firstImage
							.startAnimation(firstHideAnim);
					secondImage
							.startAnimation(secondHideAnim);
				}
			}
		}

	}
