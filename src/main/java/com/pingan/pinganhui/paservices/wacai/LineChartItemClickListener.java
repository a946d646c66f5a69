/*
 * Opens the account detail screen for the month of the tapped chart row. It uses that row's
 * LineChartSpec year and month and the activity's current recordType.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.view.LineChartView;

import java.util.Calendar;

final class LineChartItemClickListener implements AdapterView.OnItemClickListener {
    final LineChartActivity activity;

    LineChartItemClickListener(LineChartActivity linechartactivity) {
        activity = linechartactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        LineChartView.LineChartSpec linechartspec = (LineChartView.LineChartSpec) activity.specAdapter.getItem(i);
        Calendar calendar;
        calendar = Calendar.getInstance();
        // Calendar months start at zero, so a spec month of 3 becomes index 2, which is March. The
        // day is set to 1 while the time of day stays at now, and oneMonthRange receives that
        // first-of-month date.
        calendar.set(linechartspec.year, linechartspec.month - 1, 1);
        AccountDetailActivity.startActivity(activity,
                TimestampRange.oneMonthRange(calendar.getTime()), activity.recordType);
    }
}
