/*
 * Ends the guide on tap: it marks the guide as seen under the hosting activity's class name in
 * MyPreferences, opens HomeActivity, and finishes the current activity.
 */
package com.pingan.pinganhui.view;

import android.content.Intent;
import android.view.View;

import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.util.MyPreferences;

final class PageFourEnterClickListener implements View.OnClickListener {
		final PageFour pageFour;
		PageFourEnterClickListener (PageFour view){
			this.pageFour = view;
		}
		@Override
		public final void onClick(View v) {
			MyPreferences.setIsGuided(
				pageFour.activity.getApplicationContext(),
				pageFour.activity
					.getClass().getName());
			Intent intent = new Intent();
			intent.setClass(pageFour.activity, HomeActivity.class);
			pageFour.activity.
				startActivity(intent);
			// Finishing takes the guide activity off the back stack, so Back from HomeActivity
			// does not return to it.
			pageFour.activity.finish();
		}
	}
