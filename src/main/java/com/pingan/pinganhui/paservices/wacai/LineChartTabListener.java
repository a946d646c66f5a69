package com.pingan.pinganhui.paservices.wacai;

import com.pingan.pinganhui.paservices.wacai.view.TabSelectionView.OnTabSelectionListener;

final class LineChartTabListener implements OnTabSelectionListener {
    final LineChartActivity activity;

    LineChartTabListener(LineChartActivity linechartactivity) {
        activity = linechartactivity;
    }

    /**
     * The tab is always recorded. The panes switch only while the empty view is not VISIBLE. Tab 0
     * shows the first pane, and any other index shows the second.
     */
    @Override
    public final void onSelection(int i) {
        activity.selectedTab = i;
        if (activity.emptyView.getVisibility() != 0) {
            if (i == 0) {
                activity.firstTabContentView.setVisibility(0);
                activity.secondTabContentView.setVisibility(8);
            } else {
                activity.secondTabContentView.setVisibility(0);
                activity.firstTabContentView.setVisibility(8);
            }
        }
    }
}
