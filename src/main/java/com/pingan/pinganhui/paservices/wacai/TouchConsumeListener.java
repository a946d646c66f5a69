package com.pingan.pinganhui.paservices.wacai;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumeListener implements View.OnTouchListener {
    TouchConsumeListener(ExpensePkActivity activity) {
	this.activity = activity;
    }

    // Consumes every touch so it does not reach the views underneath
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
	// Because it returns true, the view's own onTouchEvent also never runs, so its click handling
	// never fires.
	return true;
    }

    final ExpensePkActivity activity;

}
