/*
 * A ListView that measures to the full height of all its rows, not to a scrolling window.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ExtListView extends ListView {

	public ExtListView(Context context) {
		super(context);
	}

	public ExtListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ExtListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The top two bits of a MeasureSpec hold its mode, so the size is shifted right by two to
		// fit in the rest.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >>2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
