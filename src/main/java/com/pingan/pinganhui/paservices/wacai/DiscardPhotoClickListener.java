/*
 * Hides the photo preview layout and drops the activity's reference to the captured bitmap;
 * nothing else, such as a file already written, is touched here.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.R;

/**
 * 不用刚拍的照片：关闭预览，丢掉照片
 */
final class DiscardPhotoClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	DiscardPhotoClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.findViewById(R.id.photo_preview_layout).setVisibility(View.GONE);
		activity.photoBitmap = null;
	}
}
