/*
 * Reloads the chart whenever a new period is picked in the date selection view, passing the chosen
 * TimestampRange straight to LineChartActivity.loadRecords.
 */
package com.pingan.pinganhui.paservices.wacai;

import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.view.DateSelectionView;

final class LineChartDateListener implements DateSelectionView.OnDateSelectionViewListener {
    final LineChartActivity activity;

    LineChartDateListener(LineChartActivity linechartactivity) {
        activity = linechartactivity;
    }

    @Override
    public final void onSelection(TimestampRange timestamprange) {
        activity.loadRecords(timestamprange);
    }
}
