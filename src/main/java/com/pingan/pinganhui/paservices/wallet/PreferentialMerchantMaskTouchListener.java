/*
 * Touch listener for the mask view. It closes the filter panels through resetFilterPanels on
 * ACTION_DOWN or ACTION_CANCEL and consumes every event, so no touch passes to the views beneath.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.MotionEvent;
import android.view.View;

/********************************************************************
 * @comment Closes the filter panels on touch and consumes the event
 *********************************************************************/
final class PreferentialMerchantMaskTouchListener implements View.OnTouchListener {
    final PreferentialMerchantActivity activity;

    PreferentialMerchantMaskTouchListener(PreferentialMerchantActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {

        if (MotionEvent.ACTION_CANCEL == event.getAction()) {
            activity.resetFilterPanels();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.resetFilterPanels();
        }
        // Move and up events are also consumed but do not reset the panels again.
        return true;
    }
}
