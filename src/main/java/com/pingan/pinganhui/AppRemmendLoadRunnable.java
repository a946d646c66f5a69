/*
 * Appends the fetched page's apps to the shared list, so pages accumulate instead of replacing
 * each other, then sends message 1 so the activity's handler can refresh the list.
 */
package com.pingan.pinganhui;

final class AppRemmendLoadRunnable implements Runnable {
    final AppRemmendActivity activity;

    AppRemmendLoadRunnable(AppRemmendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.apps.addAll(this.activity.appRemmendBean.apps);
        this.activity.handler.sendEmptyMessage(1);
    }
}
