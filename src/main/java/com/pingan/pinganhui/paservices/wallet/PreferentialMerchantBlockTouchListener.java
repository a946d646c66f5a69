/*
 * Touch listener that returns true for every event, so the view it is attached to consumes all
 * touches and none reach the views behind it.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.MotionEvent;
import android.view.View;

/********************************************************************
 * @comment Consumes all touch events
 *********************************************************************/
final class PreferentialMerchantBlockTouchListener implements View.OnTouchListener {
    final PreferentialMerchantActivity activity;
    
    PreferentialMerchantBlockTouchListener(PreferentialMerchantActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Returning true marks each event as handled, whatever its action.
     */
    public final boolean onTouch(View return_v, MotionEvent event) {
        return true;
    }
}
