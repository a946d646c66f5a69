/*
 * Finishes one image load on the handler it is posted to. If the target view is still an ImageView
 * tagged with the requested key and a bitmap arrived, it saves the bitmap to the accounting photo
 * folder under fileName and then shows it.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.pingan.common.imagecache.ImageHelper;
import com.pingan.pinganhui.common.Constants;

final class SaveImageRunnable
  implements Runnable
{
  final ImageLoadTask task;
  private final Bitmap bitmap;
  private final String fileName;
  private final View imageView;
  private final String tag;

  SaveImageRunnable(ImageLoadTask task, View imageView, String tag, Bitmap bitmap, String fileName)
  {
    this.task = task;
    this.imageView = imageView;
    this.tag = tag;
    this.bitmap = bitmap;
    this.fileName = fileName;
  }

  // Only applies the bitmap if the view still shows the image it was requested for.
  @Override
  public final void run()
  {
    // A null bitmap skips both saving and showing, and the tag is compared with equals, so it must
    // not be null.
    if ((this.imageView != null) && ((this.imageView instanceof ImageView)) && (this.tag.equals(this.imageView.getTag())) && (this.bitmap != null))
    {
      ImageHelper.saveImageToSdCard(this.fileName, this.bitmap, Constants.ACCOUNTING_PHOTO_PATH);
      ((ImageView)this.imageView).setImageBitmap(this.bitmap);
    }
  }
}
