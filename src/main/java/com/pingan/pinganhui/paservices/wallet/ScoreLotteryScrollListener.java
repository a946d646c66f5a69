/*
 * Requests the next lottery page when the list is scrolled to its end.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.widget.AbsListView;

import com.tendcloud.tenddata.TCAgent;

final class ScoreLotteryScrollListener implements AbsListView.OnScrollListener {
	final ScoreLotteryActivity activity;

	ScoreLotteryScrollListener(ScoreLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Loads only when more than one page exists, the last row is visible, pageNo is below the
		// page count and the previous load finished; with itemCount 3 and pageNo 1, reaching the
		// bottom raises pageNo to 2.
		if (activity.itemCount == 0 || activity.itemCount == 1) return;
		if (firstVisibleItem + visibleItemCount != totalItemCount) return;
		if (activity.pageNo >= activity.itemCount) return;
		if (!activity.loaded) return;

		activity.showLoadingFooter();

		++ activity.pageNo;

		TCAgent.onEvent(activity, "10301", "积分抽奖_" + (activity.pageNo));

		// loaded is cleared before the request so further scroll events don't ask for the same
		// page again.
		activity.loaded = false;

		activity.requestNetData();
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
