/*
 * Requests the next comment page when the list is scrolled to its end.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.widget.AbsListView;

final class CommentScrollListener implements AbsListView.OnScrollListener {

	final CommentListActivity activity;

	CommentScrollListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// True when the last item is visible, and also for an empty list (0 + 0 == 0). With
		// firstVisibleItem 3, requests fire only while pageNo is below 3 and loading is set.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			if (activity.pageNo < activity.firstVisibleItem && activity.loading) {
				activity.showFooterLoading();
				activity.pageNo++;
				activity.updateFooterState();
				activity.requestNetData();
			}

		}
	}

}
