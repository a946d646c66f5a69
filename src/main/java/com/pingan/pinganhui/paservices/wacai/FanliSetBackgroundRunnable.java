package com.pingan.pinganhui.paservices.wacai;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pingan.pinganhui.R;

final class FanliSetBackgroundRunnable implements Runnable {
	private final View view;
	private final String tag;
	private final String url;
	private final Bitmap bitmap;
	final FanliBackgroundImageTask task;

	FanliSetBackgroundRunnable(FanliBackgroundImageTask task, View view,
			String tag, String url, Bitmap bitmap) {
		this.task = task;
		this.view = view;
		this.tag = tag;
		this.url = url;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// Applies the bitmap only if three things hold: the view still carries the expected tag,
		// its tag_imgurl tag is non-empty, and isSameImage accepts it. The bitmap must also
		// be non-null. It is set as the background, not as the image.
		if (view != null && view instanceof ImageView
				&& tag.equals(view.getTag())) {
			String imageUrl = (String) view.getTag(R.id.tag_imgurl);
			if (!TextUtils.isEmpty(imageUrl)
					&& task.activity.isSameImage(imageUrl, url)
					&& bitmap != null) {
				((ImageView) view)
						.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		}
	}
}
