/*
 * Refreshes the overdue score when the menu drawer reports new state 4; slide progress and all
 * other states are ignored.
 */
package com.pingan.pinganhui.base;

import com.pingan.pinganhui.view.menudrawer.MenuDrawer;

final class NavigateDrawerStateListener implements MenuDrawer.OnDrawerStateChangeListener {
	final BaseNavigateActivity activity;

	NavigateDrawerStateListener(BaseNavigateActivity navigateActivity) {
		activity = navigateActivity;
	}

	@Override
	public final void onDrawerSlide(float f, int i) {
	}

	@Override
	public final void onDrawerStateChange(int i, int j) {
		if (j == 4)
			activity.getOverdueScore();
	}
}
