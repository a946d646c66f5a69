/*
 * Runnable that passes the view's current range to its selection listener, which must be non-null
 * when it runs.
 */
package com.pingan.pinganhui.paservices.wacai.view;

final class DateSelectionNotifier implements Runnable {

	final DateSelectionView view;

	DateSelectionNotifier(DateSelectionView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.listener.onSelection(view.currentRange);
	}

}
