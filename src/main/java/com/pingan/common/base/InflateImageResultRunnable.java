/*
 * Runs on the main thread after a background image load and sets the loaded bitmap as the view's
 * background. The tag check matters because inflateImage may have re-tagged the view with a newer
 * URL in the meantime. A null bitmap changes nothing, so the default image stays.
 */
package com.pingan.common.base;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

final class InflateImageResultRunnable implements Runnable {
	// 应用实例属性
	final InflateImageTask task;
	private final String imageKey;
	private final View view;
	private final Bitmap bitmap;

	// 构造函数
	InflateImageResultRunnable(InflateImageTask inflateImageTask,
			View view, String imageKey, Bitmap bitmap) {
		this.task = inflateImageTask;
		this.view = view;
		this.imageKey = imageKey;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		/**
		 * 1. 匹配装填图片 -- 仅当View的TAG仍为该图片地址时装填
		 */
		if ((view != null) && (view instanceof ImageView)
				&& imageKey.equals(view.getTag())) {
			/** 1. 装填图片 */
			if (bitmap != null) {
				((ImageView) view).setBackgroundDrawable(new BitmapDrawable(
						bitmap));
			}
		}
	}
}
