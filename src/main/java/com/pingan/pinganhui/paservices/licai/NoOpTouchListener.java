/*
 * Touch listener that does nothing: onTouch always returns false, so every touch passes on to the
 * view's normal handling.
 */
package com.pingan.pinganhui.paservices.licai;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {
    final LicaiProductActivity activity;

    NoOpTouchListener(LicaiProductActivity licaiProductActivity) {
        this.activity = licaiProductActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
