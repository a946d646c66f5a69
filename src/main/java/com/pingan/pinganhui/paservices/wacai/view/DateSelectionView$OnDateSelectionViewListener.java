package com.pingan.pinganhui.paservices.wacai.view;

import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;

public interface DateSelectionView$OnDateSelectionViewListener{
	
	/**
	 * Receives the range of the period selected in DateSelectionView.
	 */
	public void onSelection(TimestampRange range);
}
