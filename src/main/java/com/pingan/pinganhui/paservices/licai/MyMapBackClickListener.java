/*
 * Sends a click on the map screen's back control to the activity's onBackPressed, so it acts the
 * same as the system back key.
 */
package com.pingan.pinganhui.paservices.licai;

import android.view.View;

final class MyMapBackClickListener implements android.view.View.OnClickListener {
    final MyMapActivity activity;

    MyMapBackClickListener(MyMapActivity mymapactivity) {
        activity = mymapactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
