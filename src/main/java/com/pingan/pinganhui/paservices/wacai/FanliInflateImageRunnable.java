/*
 * Runnable posted to AddFanliActivity's handler by FanliImageLoadTask, which hands the extracted
 * picture URL, row view and list position to inflateImage.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class FanliInflateImageRunnable implements Runnable {
	private final String imageUrl;
	private final View view;
	private final int position;
	final FanliImageLoadTask task;

	FanliInflateImageRunnable(FanliImageLoadTask task, String imageUrl,
			View view, int position) {
		this.task = task;
		this.imageUrl = imageUrl;
		this.view = view;
		this.position = position;
	}

	@Override
	public void run() {
		task.activity.inflateImage(imageUrl, view, position);
	}
}
