/*
 * Touch listener that closes the product list's filter popup whenever the watched view is touched
 * while that popup is showing.
 */
package com.pingan.pinganhui.paservices.licai;

import android.view.MotionEvent;
import android.view.View;

final class DismissPopupTouchListener implements View.OnTouchListener {
    final LicaiProductActivity activity;

    DismissPopupTouchListener(LicaiProductActivity licaiProductActivity) {
        this.activity = licaiProductActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
            this.activity.popupWindow.dismiss();
        }
        // Returning false leaves the touch unconsumed, so the view still scrolls or clicks as
        // usual.
        return false;
    }
}
