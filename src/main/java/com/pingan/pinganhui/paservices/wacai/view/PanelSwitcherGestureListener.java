/*
 * Turns a horizontal fling into a PanelSwitcher change: rightward shows the previous panel,
 * leftward the next.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class PanelSwitcherGestureListener extends GestureDetector.SimpleOnGestureListener {

	final PanelSwitcher switcher;

	PanelSwitcherGestureListener(PanelSwitcher switcher) {
		this.switcher = switcher;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean swiped = false;
		int distX = (int) (e2.getX() - e1.getX());
		// Needs over 60 pixels of horizontal travel and more horizontal than vertical speed; e.g.
		// distX -80, velocityX -900, velocityY 200 shows the next panel.
		if ((Math.abs(distX) > 60) && (Math.abs(velocityX) > Math.abs(velocityY))) {
			if (velocityX > 0) {
				switcher.showPrevious();
			} else {
				switcher.showNext();
			}
			swiped = true;
		}

		return swiped;
	}

}
