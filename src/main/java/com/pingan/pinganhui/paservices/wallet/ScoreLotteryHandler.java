/*
 * Handles the result of a lottery product page request on the handler's thread. Message 0 updates
 * the page count, appends the page's products to allList and creates or refreshes the
 * ProductAdapter; message 100 shows a system error dialog.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pingan.pinganhui.R;

final class ScoreLotteryHandler extends Handler {
	final ScoreLotteryActivity activity;

	ScoreLotteryHandler(ScoreLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Once the activity is exiting, messages are dropped so no views or dialogs are touched.
		if (activity.mIsExit) return;
		
		// The loading footer is hidden for every message, success or error.
		activity.hideLoadingFooter();

		if (msg.what == 0) {
			if (activity.lotteryList.totalCount != null && !"".equals(activity.lotteryList.totalCount)) {
				// Page total rounds up, so the last partial page is counted: totalCount "25" with
				// pageSize 10 gives an itemCount of 3.
				activity.itemCount = (int) Math.ceil(Double.parseDouble(activity.lotteryList.totalCount) / activity.pageSize);
			}

			if (activity.lotteryList.productList != null && activity.lotteryList.productList.size() > 0) {
				activity.findViewById(R.id.scorelottery_nodatafound).setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
	
				// Pages accumulate: each new page is appended and earlier pages stay.
				activity.allList.addAll(activity.lotteryList.productList);
	
				// The adapter is created and attached only once; later pages just notify it of the
				// change.
				if (activity.helper == null) {
					activity.helper = new ProductAdapter(activity);
					activity.listView.setAdapter(activity.helper);
					activity.listView.setVisibility(View.VISIBLE);
				}
				else {
					activity.helper.notifyDataSetChanged();
				}
			}
			else {
				// An empty page shows the no-data view and hides the list, even when earlier pages
				// were already loaded.
				activity.findViewById(R.id.scorelottery_nodatafound).setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
		}
		else if (msg.what == 100) {
			activity.dialogTools.showOneButtonAlertDialog(activity.getString(R.string.dialog_system_error), activity, false);
		}
	}
}
