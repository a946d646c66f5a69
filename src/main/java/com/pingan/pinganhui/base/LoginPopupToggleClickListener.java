/*
 * Toggles the login popup from the navigation login button, but only when the activity has one: a
 * closed popup is shown, while an open one first hides the soft keyboard using the button's window
 * token and is then closed.
 */
package com.pingan.pinganhui.base;

import android.view.View;

import com.pingan.pinganhui.R;

final class LoginPopupToggleClickListener implements android.view.View.OnClickListener {
	final BaseNavigateActivity activity;

	LoginPopupToggleClickListener(BaseNavigateActivity navigateActivity) {
		activity = navigateActivity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.isHaveLoginPopup)
			if (!activity.isPopDialogState) {
				activity.showPopWindow();
			} else {
				activity.inputMethodManager2.hideSoftInputFromWindow(activity
						.findViewById(R.id.navi_login).getWindowToken(), 0);
				activity.hidePopupWindow();
			}
	}
}
