/*
 * Hands the click to the activity's static applyCapturedPhoto, passing the activity it was built
 * with; it keeps no state of its own.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

/**
 * 确认使用刚拍的照片
 */
final class ApplyPhotoClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	ApplyPhotoClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		AccountingActivity.applyCapturedPhoto(activity);
	}
}
