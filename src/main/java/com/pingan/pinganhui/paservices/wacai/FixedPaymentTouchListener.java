package com.pingan.pinganhui.paservices.wacai;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows all input on the view it is attached to, including ACTION_DOWN, so no click or scroll
 * can start there.
 */
final class FixedPaymentTouchListener implements android.view.View.OnTouchListener {
    final FixedPaymentAddOrEditActivity activity;

    FixedPaymentTouchListener(FixedPaymentAddOrEditActivity fixedpaymentaddoreditactivity) {
        activity = fixedpaymentaddoreditactivity;
    }

    // Consumes every touch event so it does not reach the views below.
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }
}
