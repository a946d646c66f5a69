/*
 * Dismisses a guide overlay on click by removing its image from the frame layout, then records in
 * MyPreferences that this activity's guide has been seen.
 */
package com.pingan.pinganhui.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pingan.pinganhui.util.MyPreferences;

final class GuideDismissClickListener implements android.view.View.OnClickListener {
	private final FrameLayout layout;
	private final ImageView guideView;
	final BaseActivity activity;

	GuideDismissClickListener(BaseActivity baseActivity, FrameLayout frameLayout, ImageView imageView) {
		activity = baseActivity;
		layout = frameLayout;
		guideView = imageView;
	}

	@Override
	public final void onClick(View view) {
		layout.removeView(guideView);
		// Keying by the runtime class name gives each BaseActivity subclass its own guided flag.
		MyPreferences.setIsGuided(activity.getApplicationContext(), 
				activity.getClass().getName());
	}
}
