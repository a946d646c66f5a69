/*
 * Sends the add-my-service request for the ServiceAddView's service type when the view is tapped
 * while it is expanded and idle. Each request gets a fresh ServiceAddRequestResultListener, which
 * receives the same two images and animations so that a successful reply can animate them and then
 * hide the view.
 */
package com.pingan.pinganhui.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.pingan.pinganhui.paservices.PingAnServiceManager;

final class ServiceAddRequestClickListener implements View.OnClickListener {
		final ServiceAddView serviceAddView;
		private final Context context;
		private final ImageView firstImage;
		private final Animation firstAnim;
		private final ImageView secondImage;
		private final Animation secondAnim;
		
		ServiceAddRequestClickListener(ServiceAddView view, Context context, ImageView firstImage, Animation firstAnim, ImageView secondImage, Animation secondAnim){
			this.serviceAddView = view;
			this.context = context;
			this.firstImage = firstImage;
			this.firstAnim = firstAnim;
			this.secondImage = secondImage;
			this.secondAnim = secondAnim;
		}
		
		@Override
		public void onClick(View v) {
			// Taps during an animation or while the view is collapsed are dropped, so a request
			// can only leave from the settled, expanded state.
			if (!serviceAddView.animating && serviceAddView.expanded){
				PingAnServiceManager.INSTANCE.requestForAddMyService(new ServiceAddRequestResultListener(this, firstImage, firstAnim, secondImage, secondAnim),
				context, serviceAddView.serviceType);
			}
		}
	}
