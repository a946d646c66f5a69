/*
 * Touch listener for the overlay view. It calls resetFilterPanels on ACTION_DOWN or ACTION_CANCEL
 * and returns true for every event, so touches stop at this view.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.MotionEvent;
import android.view.View;

/********************************************************************
 * @comment Closes the filter panels on touch and consumes the event
 *********************************************************************/
final class PreferentialMerchantOverlayTouchListener implements View.OnTouchListener {
    final PreferentialMerchantActivity activity;
    
    PreferentialMerchantOverlayTouchListener(PreferentialMerchantActivity activity) {
        this.activity = activity;
    }
    
    public final boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_CANCEL == event.getAction()) {
            activity.resetFilterPanels();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.resetFilterPanels();
        }
        // Move and up events are consumed without another reset, so a single touch resets the
        // panels once.
        return true;
    }
}
