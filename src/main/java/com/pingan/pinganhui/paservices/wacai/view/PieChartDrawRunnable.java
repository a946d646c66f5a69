/*
 * Captures a spec so the view's rotation to it can run later as a Runnable.
 */
package com.pingan.pinganhui.paservices.wacai.view;

final class PieChartDrawRunnable implements Runnable {

	final PieChartView view;

	private final PieChartView.PieChartSpec spec;

	PieChartDrawRunnable(PieChartView view, PieChartView.PieChartSpec spec) {
		this.view = view;
		this.spec = spec;
	}

	@Override
	public final void run() {
		view.rotateToSpec(spec);
	}
}
