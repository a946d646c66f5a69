/*
 * Hides the photo panel and clears photoPanelVisible in the same click, so the activity's flag
 * keeps matching the view's visibility.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.R;

final class HideBannerClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	HideBannerClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.findViewById(R.id.photo_panel).setVisibility(View.GONE);
		activity.photoPanelVisible = false;
	}

}
