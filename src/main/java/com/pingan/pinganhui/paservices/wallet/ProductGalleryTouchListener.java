package com.pingan.pinganhui.paservices.wallet;

import android.view.MotionEvent;
import android.view.View;

import com.pingan.common.tools.PublicUtils;
import com.pingan.pinganhui.R;

/********************************************************************
 * @comment In the product introduction image click on a group, according to the current page number to modify the page indicator
 *********************************************************************/
final class ProductGalleryTouchListener implements View.OnTouchListener {
    final ProductDetailsHandler owner;
    
    ProductGalleryTouchListener(ProductDetailsHandler handler) {
        owner = handler;
    }
    
    /**
     * On release, redraws the indicator from galleryPosition, which ProductGalleryPageRunnable
     * stores. The size > 1 check avoids a modulo by zero. Returning false leaves the touch to the
     * gallery so it still scrolls.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only update the indicator when there is more than one image
            if (owner.activity.productBean.imagelist.size() > 1) {
                
                owner.activity.imageView.setImageBitmap(PublicUtils.drawPoint(
                        owner.activity.productBean.imagelist.size(), owner.activity.galleryPosition
                                % owner.activity.productBean.imagelist.size(), owner.activity,
                        R.drawable.discovery_page_select_bar, R.drawable.discovery_page_bar, 25));
            }
        }
        return false;
    }
}
