package com.pingan.pinganhui.paservices.wallet;

import android.view.View;
import android.widget.AdapterView;

/********************************************************************
 * @comment Updates the page indicator when a gallery image is selected
 *********************************************************************/
final class ProductGalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ProductDetailsHandler owner;
    
    ProductGalleryItemSelectedListener(ProductDetailsHandler handler) {
        owner = handler;
    }
    
    /**
     * The indicator is redrawn only when there is more than one image, which also keeps the modulo
     * below from dividing by zero. runOnUiThread runs the task at once when already on the UI
     * thread.
     */
    public final void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Only update the indicator when there is more than one image
        if (owner.activity.productBean.imagelist.size() > 1) {
            owner.activity.runOnUiThread(new ProductGalleryPageRunnable(this, position));
        }
    }

    public final void onNothingSelected(AdapterView<?> arg0) {
    }
}
