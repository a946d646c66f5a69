/*
 * Image-cache task for AccountingActivity. execute fetches a bitmap for the URL through the
 * activity's image factory, then posts a SetImageRunnable to the activity's handler to apply it.
 * The URL is passed as the tag the runnable compares with the view's tag, so the bitmap is applied
 * only if the view still belongs to that URL.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.graphics.Bitmap;
import android.view.View;

import com.pingan.common.imagecache.ImageTask;

final class AccountingImageTask extends ImageTask {
	private final String imageUrl;
	private final View imageView;
	private final String fileName;
	final AccountingActivity activity;

	AccountingImageTask(AccountingActivity activity, String taskID,
			String imageUrl, View imageView, String fileName) {
		super(taskID);
		this.activity = activity;
		this.imageUrl = imageUrl;
		this.imageView = imageView;
		this.fileName = fileName;
	}

	@Override
	public void execute() {
		Bitmap bitmap = activity.mImageFactory.getAsynchronousImage(imageUrl,
				imageView);
		activity.baseHandlers.post(new SetImageRunnable(this, imageView,
				imageUrl, bitmap, fileName));
	}
}
