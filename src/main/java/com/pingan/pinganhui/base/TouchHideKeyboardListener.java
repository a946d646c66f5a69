/*
 * At the start of a touch (action 0, ACTION_DOWN), hides the soft keyboard using the pop_layout
 * view's window token and closes the popup. Returning false leaves the touch unconsumed for other
 * handlers.
 */
package com.pingan.pinganhui.base;

import android.view.MotionEvent;
import android.view.View;

import com.pingan.pinganhui.R;

final class TouchHideKeyboardListener implements android.view.View.OnTouchListener {
	final BaseActivity activity;

	TouchHideKeyboardListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == 0) {
			activity.inputMethodManager.hideSoftInputFromWindow(
					activity.findViewById(R.id.pop_layout).getWindowToken(), 0);
			activity.hidePopupWindow();
		}
		return false;
	}
}
