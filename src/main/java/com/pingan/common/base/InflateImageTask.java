/*
 * Background image-load job queued by inflateImage: it fetches the bitmap through the activity's
 * ImageFactory on the executor's thread. It then posts an InflateImageResultRunnable to
 * baseHandlers, so the view is only touched on the main thread.
 */
package com.pingan.common.base;

import android.graphics.Bitmap;
import android.view.View;

import com.pingan.common.imagecache.ImageTask;

final class InflateImageTask extends ImageTask
{
	// 应用实例属性
	private final String imageKey;
	private final View view;
	final AbsBaseActivity activity;

	// 构造函数
	InflateImageTask(final AbsBaseActivity activity, final String i_priorityScheme, final String i_imageKey, final View i_view)
	{
		// ImageTask receives the priority scheme; inflateImage passes the image URL for both it
		// and the key.
		super(i_priorityScheme);
		this.activity = activity;
		this.imageKey = i_imageKey;
		this.view = i_view;
	}

	// 动作方法
	@Override
	public final void execute()
	{
		/** 1. 图片对象获取 -- 对象装填 */
		Bitmap asynBitmap = activity.mImageFactory.getAsynchronousImage(imageKey,view);
		
		/**
		 * 1. 通知异步UI控制任务 -- 图片inflate.
		 */
		activity.baseHandlers.post(
		        new InflateImageResultRunnable(this, view, imageKey, asynBitmap));
	}
}
