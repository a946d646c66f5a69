/*
 * Runnable that reports the captured spec to the view's pie-selected listener, which must be set
 * before it runs.
 */
package com.pingan.pinganhui.paservices.wacai.view;

final class PieSelectedRunnable implements Runnable {

	final PieChartView view;

	private final PieChartView.PieChartSpec spec;

	PieSelectedRunnable(PieChartView view, PieChartView.PieChartSpec spec) {
		this.view = view;
		this.spec = spec;
	}

	@Override
	public final void run() {
		view.pieSelectedListener.onPieSelected(spec);
	}

}
