/*
 * Runnable posted by TabSelectionView.setTab to report the newly chosen index to the view's tab
 * selection listener.
 */
package com.pingan.pinganhui.paservices.wacai.view;

final class TabSelectionNotifier implements Runnable {

	final TabSelectionView view;

	private final int index;

	TabSelectionNotifier(TabSelectionView view, int index) {
		this.view = view;
		this.index = index;
	}

	@Override
	public final void run() {
		view.listener.onSelection(index);
	}
}
