/*
 * Hides the photo preview layout on click; unlike HideBannerClickListener, it leaves the
 * photoPanelVisible flag untouched.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.R;

final class HideViewClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	HideViewClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.findViewById(R.id.photo_preview_layout).setVisibility(View.GONE);
	}

}
