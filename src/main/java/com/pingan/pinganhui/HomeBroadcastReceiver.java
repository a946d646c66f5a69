/*
 * Forwards every broadcast it receives to the home activity's first two pages, in that order. The
 * pages array must therefore hold at least two entries.
 */
package com.pingan.pinganhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HomeBroadcastReceiver extends BroadcastReceiver {

    final HomeActivity activity;

    HomeBroadcastReceiver(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.pages[0].onBroadcastReceive(context, intent);
        activity.pages[1].onBroadcastReceive(context, intent);
    }
}
