/*
 * Caches a line-chart row's date and amount text views for view reuse.
 */
package com.pingan.pinganhui.paservices.wacai.adapter;

import android.widget.TextView;

final class LineChartViewHolder {

    TextView dateText;
    TextView moneyText;
}
