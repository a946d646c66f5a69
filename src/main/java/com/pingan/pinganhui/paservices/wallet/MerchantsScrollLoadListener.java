/*
 * Requests the next merchant page once the list reaches its last row, with the same checks and
 * steps as MerchantsScrollListener. The activity's canLoadMore flag is cleared before pageNo is
 * incremented and the requests are sent, and MerchantsHandler sets it again on reply, so a burst
 * of bottom scroll callbacks sends only one request.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.widget.AbsListView;

// 监听滚动到底部事件
final class MerchantsScrollLoadListener implements AbsListView.OnScrollListener {

    final OtherPreferentialMerchantsActivity activity;

    MerchantsScrollLoadListener(OtherPreferentialMerchantsActivity otherpreferentialmerchantsactivity) {
        this.activity = otherpreferentialmerchantsactivity;
    }


    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with totalPages 3, pages 2 and 3 are loaded from here. At pageNo 3, the
        // pageNo < totalPages test blocks any further load.
        if (firstVisibleItem + visibleItemCount == totalItemCount && activity.pageNo <= activity.totalPages && activity.pageNo < activity.totalPages && activity.canLoadMore) {
            activity.canLoadMore = false;
            activity.pageNo++;
            activity.requestNetData();
            // requestNetData() is always called, and type 1 or 2 then adds the matching merchant
            // request.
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
