/*
 * Image-cache task for AddFanliActivity that fetches a bitmap through the activity's image factory
 * and posts a FanliSetBackgroundRunnable to the activity's handler, which sets it as a view
 * background.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.graphics.Bitmap;
import android.view.View;

import com.pingan.common.imagecache.ImageTask;

final class FanliBackgroundImageTask extends ImageTask {
	private final String imageUrl;
	private final View view;
	private final String fileName;
	final AddFanliActivity activity;

	FanliBackgroundImageTask(AddFanliActivity activity, String taskID,
			String imageUrl, View view, String fileName) {
		super(taskID);
		this.activity = activity;
		this.imageUrl = imageUrl;
		this.view = view;
		this.fileName = fileName;
	}

	@Override
	public void execute() {
		Bitmap bitmap = activity.mImageFactory.getAsynchronousImage(imageUrl,
				view);
		// The URL goes in as the tag the runnable checks against the view's tag before applying
		// anything.
		activity.baseHandlers.post(new FanliSetBackgroundRunnable(this, view,
				imageUrl, fileName, bitmap));
	}
}
