/*
 * A ScrollView that leaves touches above a set content position to its children instead of
 * intercepting them for scrolling.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ExtScrollView extends ScrollView {

	private int position;
	
	public ExtScrollView(Context context) {
		super(context);
	}
	public ExtScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ExtScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float eventY = ev.getY();
		// position is in content coordinates, and subtracting getScrollY converts it to view
		// coordinates. With position 200 and a scroll of 50, touches above y 150 are not
		// intercepted.
		if(eventY  < position - getScrollY()) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}
	
	
}
