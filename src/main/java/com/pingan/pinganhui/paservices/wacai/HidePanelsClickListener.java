/*
 * Click handler that hides AccountingActivity's number input and photo panel if they are showing,
 * clears the photo flag, then shows the calculator cover.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.R;

final class HidePanelsClickListener implements View.OnClickListener {
	final AccountingActivity activity;

	HidePanelsClickListener(AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.numberInputView.getVisibility() == View.VISIBLE) {
			activity.numberInputView.setVisibility(View.GONE);
		}
		if (activity.photoPanelVisible) {
			activity.findViewById(R.id.photo_panel).setVisibility(
					View.GONE);
			// Keeps the flag in step with the panel so that GuardedTogglePanelClickListener will
			// toggle again.
			activity.photoPanelVisible = false;
		}
		activity.findViewById(R.id.calculator_cover).setVisibility(
				View.VISIBLE);
	}
}
