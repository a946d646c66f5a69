/*
 * Posts message 1 to the details activity's handler, so that AppDetailsMessageHandler fills the
 * screen on the handler's thread.
 */
package com.pingan.pinganhui;

final class AppDetailsReadyRunnable implements Runnable {

    final AppRemmendDetailsActivity activity;

    AppDetailsReadyRunnable(AppRemmendDetailsActivity appremmenddetailsactivity) {
        activity = appremmenddetailsactivity;
    }

    @Override
    public final void run() {
        activity.handler.sendEmptyMessage(1);
    }
}
