/*
 * Requests the next page of merchants when the list is scrolled to its end.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.widget.AbsListView;

import com.tendcloud.tenddata.TCAgent;

/********************************************************************
 * @comment Preferential list scroll listener 
 *********************************************************************/
final class PreferentialMerchantScrollListener implements AbsListView.OnScrollListener {
    final PreferentialMerchantActivity activity;
    
    PreferentialMerchantScrollListener(PreferentialMerchantActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Scroll state changes are ignored, and paging is driven only by onScroll.
     */
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Check if we have reached the bottom
        if (firstVisibleItem + visibleItemCount == totalItemCount && activity.totalCount >= 15
                && activity.searchResultsLoaded) {
            // The end test is first visible plus visible count equal to total, for example 10 + 5
            // = 15 of 15 rows. It also needs totalCount of at least 15 and searchResultsLoaded to
            // be set. page is raised and requestMode set to 16 before requestMerchants reads them.
            activity.prepareNextPage();
            activity.page++;
            activity.requestMode = 16;
            activity.requestMerchants();
            TCAgent.onEvent(activity, "10806", "特惠商户_滚动翻页");
        }
    }
}
