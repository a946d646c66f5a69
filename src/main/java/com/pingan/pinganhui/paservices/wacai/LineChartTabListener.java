/*
 * Stores the chosen tab's index in activity.selectedTab. When the empty view is not visible, it
 * shows the matching content panel and hides the other. Index 0 shows the first panel; any other
 * index shows the second.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.paservices.wacai.view.TabSelectionView.OnTabSelectionListener;

final class LineChartTabListener implements OnTabSelectionListener {
    final LineChartActivity activity;

    LineChartTabListener(LineChartActivity linechartactivity) {
        activity = linechartactivity;
    }

    @Override
    public final void onSelection(int i) {
        activity.selectedTab = i;
        // 0 is View.VISIBLE, so the panels switch only while the empty view is hidden. The tab
        // index is saved in either case.
        if (activity.emptyView.getVisibility() != 0) {
            if (i == 0) {
                activity.firstTabContentView.setVisibility(View.VISIBLE);
                activity.secondTabContentView.setVisibility(View.GONE);
            } else {
                activity.secondTabContentView.setVisibility(View.VISIBLE);
                activity.firstTabContentView.setVisibility(View.GONE);
            }
        }
    }
}
