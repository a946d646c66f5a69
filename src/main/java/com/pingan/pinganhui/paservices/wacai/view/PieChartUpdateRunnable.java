/*
 * Runnable that advances the pie chart view's spin by calling updateSpin each time it runs.
 */
package com.pingan.pinganhui.paservices.wacai.view;

final class PieChartUpdateRunnable implements Runnable {

	final PieChartView view;

	PieChartUpdateRunnable(PieChartView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.updateSpin();
	}

}
