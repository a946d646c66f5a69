/*
 * Loads the next merchant page when the list is scrolled to its last row. canLoadMore works as a
 * gate: it is cleared here before pageNo is advanced and the request is sent, and MerchantsHandler
 * sets it again when a reply arrives. Repeated scroll callbacks at the bottom therefore send only
 * one request per page.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.widget.AbsListView;

// 监听滚动到底部事件
final class MerchantsScrollListener implements AbsListView.OnScrollListener {

    final OtherPreferentialMerchantsActivity activity;

    MerchantsScrollListener(OtherPreferentialMerchantsActivity otherpreferentialmerchantsactivity) {
        this.activity = otherpreferentialmerchantsactivity;
    }


    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The bottom test holds when the last visible row is the last item; for example, first 10
        // plus 8 visible equals 18 items. Loading stops once pageNo reaches totalPages.
        if (firstVisibleItem + visibleItemCount == totalItemCount && activity.pageNo <= activity.totalPages && activity.pageNo < activity.totalPages && activity.canLoadMore) {
            activity.canLoadMore = false;
            activity.pageNo++;
            activity.requestNetData();
            // type selects the request sent after requestNetData(): 1 sends the other-merchants
            // request and 2 sends the surrounding-merchants request. Any other value sends only
            // requestNetData().
            if (1 == activity.type) {
                // 发送网络请求
                activity.requestOtherMerchantsNetData();
            } else if (2 == activity.type) {
                // 发送网络请求
                activity.requestSurroundingMerchantsNetData();
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
