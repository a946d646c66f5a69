/*
 * Gallery that moves one item per fling with a 500 ms animation and pushes the scroll distance at
 * finger-up 15 pixels further.
 */
package com.pingan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setAnimationDuration(500);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int ke;
		// A swipe to the right (larger x in e2) presses LEFT, which selects the previous item.
		if (e2.getX() > e1.getX()) {
			ke = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			ke = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(ke, null);
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		// On ACTION_UP, 15 is added away from zero: 8 becomes 23, -4 becomes -19, and 0 becomes
		// -15.
		if (e2.getAction() == MotionEvent.ACTION_UP) {
			if (distanceX > 0) {
				distanceX += 15;
			} else {
				distanceX -= 15;
			}
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

}
