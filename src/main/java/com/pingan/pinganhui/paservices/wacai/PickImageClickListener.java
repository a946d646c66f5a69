/*
 * Opens the system picker for images in external media storage; the activity's onActivityResult
 * must treat request code 2 as this gallery pick.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册选一张图片作为小票照片，结果以请求码2返回
 */
final class PickImageClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	PickImageClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 2);
	}
}
