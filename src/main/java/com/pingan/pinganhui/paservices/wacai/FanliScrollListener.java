/*
 * Scroll listener that pages through AddFanliActivity's order list: when the last row comes into
 * view, it replaces the trailing row with a placeholder and requests the next page.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.widget.AbsListView;

final class FanliScrollListener implements AbsListView.OnScrollListener {
	final AddFanliActivity activity;

	FanliScrollListener(AddFanliActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * 滚动到列表底部时加载下一页
	 * */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires only while pages remain and isRequesting is true. For example, pageNo 2 of
		// pageCount 3 advances to page 3 and requests it, while pageNo 3 of 3 does nothing.
		if ((firstVisibleItem + visibleItemCount) == totalItemCount
				&& activity.pageNo <= activity.pageCount
				&& activity.pageNo < activity.pageCount
				&& activity.isRequesting) {
			AddFanliActivity.removeLastItem(activity);
			activity.pageNo++;
			AddFanliActivity.appendPlaceholderItem(activity);
			activity.requestOrders();
		}
	}
}
