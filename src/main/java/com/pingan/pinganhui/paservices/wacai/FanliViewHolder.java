/*
 * Caches the five views of one rebate row so a reused row skips findViewById; it also keeps its
 * adapter.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.widget.ImageView;
import android.widget.TextView;

final class FanliViewHolder {
    FanliViewHolder(FanliAdapter adapter) {
	this.adapter = adapter;
    }
    ImageView icon;
    TextView titleView;
    TextView orderIdView, timeView, amountView;
    final FanliAdapter adapter;
}
