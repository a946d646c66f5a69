/*
 * Acts on the add-my-service reply: on success it starts both images' animations and schedules
 * ServiceAddHideRunnable to set the view GONE; on failure nothing changes.
 */
package com.pingan.pinganhui.view;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.pingan.pinganhui.paservices.PingAnServiceManager;

final class ServiceAddRequestResultListener implements PingAnServiceManager.OnPingAnServiceRequestListener{
	final ServiceAddRequestClickListener clickHandler;
	private final ImageView firstImage;
	private final Animation firstAnim;
	private final ImageView secondImage;
	private final Animation secondAnim;
	
	ServiceAddRequestResultListener(ServiceAddRequestClickListener clickListener, final ImageView firstImage, final Animation firstAnim,
			final ImageView secondImage, final Animation secondAnim){
		this.clickHandler = clickListener;
		this.firstImage = firstImage;
		this.firstAnim = firstAnim;
		this.secondImage = secondImage;
		this.secondAnim = secondAnim;
	}

	@Override
	public void onSuccess() {
		firstImage
				.startAnimation(firstAnim);
		secondImage
				.startAnimation(secondAnim);
		// The delay is the second animation's duration plus 10 ms. With a 300 ms animation, the
		// view is hidden at 310 ms, just after that animation ends; the first animation's length
		// does not enter the delay.
		clickHandler.serviceAddView.postDelayed(new ServiceAddHideRunnable(this), secondAnim.getDuration() + 10);
	}
	
	@Override
	public void onFailure() {
	}
	
}
