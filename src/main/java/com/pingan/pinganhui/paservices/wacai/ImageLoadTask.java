/*
 * Loads one image through the activity's image factory, then posts the bitmap to the activity's
 * handler. There SaveImageRunnable shows the bitmap on the view and saves it under fileName.
 * imageKey also serves as the tag the view must still carry when the result arrives.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.graphics.Bitmap;
import android.view.View;

import com.pingan.common.imagecache.ImageTask;

final class ImageLoadTask extends ImageTask
{
  final AccountDetailActivity activity;
  private final String fileName;
  private final String imageKey;
  private final View imageView;

  ImageLoadTask(AccountDetailActivity activity, String taskId, String imageKey, View imageView, String fileName)
  {
    super(taskId);
    this.activity = activity;
    this.imageKey = imageKey;
    this.imageView = imageView;
    this.fileName = fileName;
  }

  @Override
  public final void execute()
  {
    Bitmap bitmap = this.activity.mImageFactory.getAsynchronousImage(this.imageKey, this.imageView);
    this.activity.baseHandlers.post(new SaveImageRunnable(this, this.imageView, this.imageKey, bitmap, this.fileName));
  }
}
