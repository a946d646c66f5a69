/*
 * Navigates to a side-menu item. Clicking the current item only closes the drawer. Inside
 * HomeActivity, HOME and ACCOUNT_HOME switch pages in place. Any other case starts the item's
 * target activity with no transition animation and finishes the current one.
 */
package com.pingan.pinganhui.base;

import android.content.Intent;
import android.view.View;

import com.pingan.pinganhui.HomeActivity;

final class NaviItemClickListener implements android.view.View.OnClickListener {
	private final BaseNavigateActivity.NaviItem item;
	final BaseNavigateActivity activity;

	NaviItemClickListener(BaseNavigateActivity navigateActivity, BaseNavigateActivity.NaviItem naviItem) {
		activity = navigateActivity;
		item = naviItem;
	}

	@Override
	public final void onClick(View view) {
		// The item's identity is compared with currentNaviItem, so a repeat click never restarts
		// the activity.
		if (item == activity.currentNaviItem) {
			if (activity.menuDrawer.isMenuVisible())
				activity.menuDrawer.closeMenu(true);
			return;
		}
		// Within HomeActivity these two items switch pages in place, so the activity is not
		// recreated.
		if (item == BaseNavigateActivity.NaviItem.ACCOUNT_HOME
				&& (activity instanceof HomeActivity)) {
			activity.currentNaviItem = item;
			if (activity.menuDrawer.isMenuVisible())
				activity.menuDrawer.closeMenu(true);
			((HomeActivity) activity).openAccountHome();
			return;
		}
		if (item == BaseNavigateActivity.NaviItem.HOME && (activity instanceof HomeActivity)) {
			activity.currentNaviItem = item;
			if (activity.menuDrawer.isMenuVisible())
				activity.menuDrawer.closeMenu(true);
			((HomeActivity) activity).openHome();
			return;
		}
		// Sets the static HomeActivity.initPage before starting: 1 for ACCOUNT_HOME, 0 for HOME;
		// other items leave it unchanged.
		if (item == BaseNavigateActivity.NaviItem.ACCOUNT_HOME)
			HomeActivity.initPage = 1;
		else if (item == BaseNavigateActivity.NaviItem.HOME)
			HomeActivity.initPage = 0;
		activity.currentNaviItem = item;
		Intent intent = new Intent(activity, item.getC());
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
		activity.finish();
	}
}
