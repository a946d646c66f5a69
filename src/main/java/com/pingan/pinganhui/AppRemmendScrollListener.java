/*
 * Requests the next page when the list is scrolled to its last row, at most once until isFirstLoad
 * is set true again.
 */
package com.pingan.pinganhui;

import android.widget.AbsListView;

final class AppRemmendScrollListener implements AbsListView.OnScrollListener {
    final AppRemmendActivity activity;

    AppRemmendScrollListener(AppRemmendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Request the next page once the end of the list is reached
        if (firstVisibleItem + visibleItemCount == totalItemCount && this.activity.page <= this.activity.offset && this.activity.page < this.activity.offset && this.activity.isFirstLoad) {
            // With first 5, visible 5 and total 10 the end is reached; if page is 2 and offset 3,
            // page becomes 3 and a request goes out in loadMode 1. Clearing isFirstLoad first
            // stops the repeated onScroll calls at the end from sending duplicates.
            this.activity.isFirstLoad = false;
            this.activity.page = this.activity.page + 1;
            this.activity.loadMode = 1;
            this.activity.requestAppList();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
