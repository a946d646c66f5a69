/*
 * Menu button handler. An open login popup takes priority, and the click then only hides the
 * keyboard and the popup. Otherwise the click toggles the side menu drawer open or closed, with
 * animation.
 */
package com.pingan.pinganhui.base;

import android.view.View;

import com.pingan.pinganhui.R;

final class MenuToggleClickListener implements android.view.View.OnClickListener {
	final BaseNavigateActivity activity;

	MenuToggleClickListener(BaseNavigateActivity navigateActivity) {
		activity = navigateActivity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.isHaveLoginPopup && activity.isPopDialogState) {
			activity.inputMethodManager2.hideSoftInputFromWindow(activity
					.findViewById(R.id.leftView).getWindowToken(), 0);
			activity.hidePopupWindow();
			return;
		}
		if (activity.menuDrawer.isMenuVisible())
			activity.menuDrawer.closeMenu(true);
		else
			activity.menuDrawer.openMenu(true);
	}
}
