/*
 * Touch listener that returns true for each event, so the attached view consumes every touch
 * whatever its action.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.MotionEvent;
import android.view.View;

/********************************************************************
 * @comment Consumes all touch events
 *********************************************************************/
final class PreferentialMerchantPassThroughTouchListener implements View.OnTouchListener {
    final PreferentialMerchantActivity activity;
    
    PreferentialMerchantPassThroughTouchListener(PreferentialMerchantActivity activity) {
        this.activity = activity;
    }
    
    /**
     * No action is inspected: down, move, up and cancel are all treated the same.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
