/*
 * Runs on the UI thread to redraw the gallery page indicator for a selected position and then
 * records that position as galleryPosition.
 */
package com.pingan.pinganhui.paservices.wallet;

import com.pingan.common.tools.PublicUtils;
import com.pingan.pinganhui.R;

final class ProductGalleryPageRunnable implements Runnable {
    private final int position;
    
    final ProductGalleryItemSelectedListener owner;
    
    ProductGalleryPageRunnable(ProductGalleryItemSelectedListener listener, int pos) {
        this.owner = listener;
        position = pos;
    }
    
    public final void run() {
        // position is reduced modulo the image count before drawing. For example, position 7 with
        // 3 images marks index 1 of 3.
        owner.owner.activity.imageView.setImageBitmap(PublicUtils.drawPoint(
                owner.owner.activity.productBean.imagelist.size(), position
                        % owner.owner.activity.productBean.imagelist.size(), owner.owner.activity,
                R.drawable.discovery_page_select_bar, R.drawable.discovery_page_bar, 25));
                
        // The raw, unreduced position is stored, and ProductGalleryTouchListener reduces it the
        // same way when it redraws the indicator.
        owner.owner.activity.galleryPosition = position;
    }
}
