/*
 * Click listener bound to one tab index that selects that tab on its TabSelectionView; setTabs
 * makes one per tab.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

	final TabSelectionView view;

	private final int index;

	TabClickListener(TabSelectionView view, int index) {
		this.view = view;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		view.setTab(index);
	}

}
