/*
 * Horizontal tab bar built from string resource ids: setTabs adds one clickable column per tab
 * with a label and a hidden indicator strip, plus dividers between columns. Selecting a tab, by
 * click or setTab, swaps the visible indicator and posts the index to the listener. currentTab is
 * -1 until the first selection, and setTab needs setTabs to have run first.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.pinganhui.R;

import com.pingan.common.tools.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class TabSelectionView extends LinearLayout {

	/**
	 * Shared by every tab column: zero width with weight 1 splits the bar width equally.
	 */
	private static final LayoutParams TAB_PARAMS = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
	static {
		TAB_PARAMS.weight = 1;
		TAB_PARAMS.gravity = Gravity.CENTER;
	}

	/**
	 * One indicator per tab, indexed like the tabs; filled by setTabs.
	 */
	private List<View> indicators;

	private int currentTab;
	OnTabSelectionListener listener;

	public TabSelectionView(Context context) {
		super(context);
		init(context);
	}

	public TabSelectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		currentTab = -1;
		setBackgroundColor(Color.parseColor("#444444"));

		// In the layout editor, a 50-pixel placeholder gives the empty bar height.
		if (isInEditMode()) {
			View shadow = new View(context);
			LayoutParams layout = new LayoutParams(LayoutParams.MATCH_PARENT, 50);
			shadow.setLayoutParams(layout);

			addView(shadow);
		}
	}

	public int getCurrentTabIndex() {
		return currentTab;
	}

	public void setOnTabSelectionListener(OnTabSelectionListener listener) {
		this.listener = listener;
	}

	public void setTab(int tab) {
		// Negative indices and reselecting the current tab do nothing, so the listener fires only
		// on a change; the index must be below the tab count.
		if (tab < 0 || currentTab == tab) {
			return;
		}

		if (currentTab >= 0) {
			indicators.get(currentTab).setVisibility(View.INVISIBLE);
		}
		indicators.get(tab).setVisibility(View.VISIBLE);
		currentTab = tab;

		if (listener != null) {
			// Posting defers the listener until after setTab returns, through the view's message
			// queue.
			post(new TabSelectionNotifier(this, tab));
		}
	}

	public void setTabs(int[] tabs) {
		int count = tabs.length;
		indicators = new ArrayList<View>(count);
		boolean last;
		for (int i = 0; i < count; i++) {
			Context context = getContext();

			LinearLayout tabView = new LinearLayout(context);
			tabView.setLayoutParams(TAB_PARAMS);
			tabView.setOrientation(LinearLayout.VERTICAL);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;

			TextView textView = new TextView(context);
			textView.setPadding(0, (int) CommonHelper.dipToPixel(10, context), 0,
					(int) CommonHelper.dipToPixel(10, context));
			textView.setText(tabs[i]);
			textView.setTextColor(Color.WHITE);
			tabView.addView(textView, params);

			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					(int) CommonHelper.dipToPixel(5, context));
			View indicator = new View(context);
			indicator.setLayoutParams(params);
			indicator.setBackgroundColor(Color.parseColor("#00bfff"));
			indicator.setVisibility(View.INVISIBLE);
			tabView.addView(indicator);
			indicators.add(indicator);
			tabView.setOnClickListener(new TabClickListener(this, i));

			addView(tabView);

			// Separators go only between tabs, e.g. three tabs get two 1-pixel dividers with 10dp
			// top and bottom margins.
			last = i == count - 1;
			if (!last) {
				context = getContext();
				View separator = new View(context);
				separator.setBackgroundResource(R.drawable.divider_line_vertical);
				int margin = (int) CommonHelper.dipToPixel(10, context);
				params = new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT);
				params.topMargin = margin;
				params.bottomMargin = margin;
				addView(separator, params);
			}
		}

		// Selects the first tab, posting a notification if a listener is already set; tabs needs
		// at least one entry for indicators.get(0).
		setTab(0);
	}

	/**
	 * 选项卡被选择事件
	 */
	public interface OnTabSelectionListener {
		/**
		 * 当选项被选择时回调
		 * 
		 * @param tab
		 *            选项索引
		 */
		public void onSelection(int tab);
	}

}
