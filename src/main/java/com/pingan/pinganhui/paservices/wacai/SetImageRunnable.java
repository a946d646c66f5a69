/*
 * Runnable posted by AccountingImageTask that shows a loaded bitmap in its ImageView and saves it
 * under the accounting photo path with the given file name.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.pingan.common.imagecache.ImageHelper;
import com.pingan.pinganhui.common.Constants;

final class SetImageRunnable implements Runnable {
	private final Bitmap bitmap;
	private final String fileName;
	private final View view;
	private final String tag;
	final AccountingImageTask task;

	SetImageRunnable(AccountingImageTask task, View view, String tag,
			Bitmap bitmap, String fileName) {
		this.task = task;
		this.view = view;
		this.tag = tag;
		this.bitmap = bitmap;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		// Acts only when the view is an ImageView still tagged with the expected URL and the
		// bitmap is non-null, so a view reused for another image is left alone. The bitmap is
		// saved before it is displayed.
		if (view != null && view instanceof ImageView
				&& tag.equals(view.getTag()) && bitmap != null) {
			ImageHelper.saveImageToSdCard(fileName, bitmap,
					Constants.ACCOUNTING_PHOTO_PATH);

			((ImageView) view).setImageBitmap(bitmap);
		}
	}
}
