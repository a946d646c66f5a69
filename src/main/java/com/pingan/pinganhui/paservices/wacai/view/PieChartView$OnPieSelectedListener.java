package com.pingan.pinganhui.paservices.wacai.view;

/**
 * Listener to be called the pie selected every time it happens, which means,
 * if a new pie selected after user touching, this listener will be called
 * 
 */
public interface PieChartView$OnPieSelectedListener
{
	/**
	 * Posted on the view's thread only when the selected category changes.
	 */
	public void onPieSelected(PieChartView$PieChartSpec selectedSpec);
}
