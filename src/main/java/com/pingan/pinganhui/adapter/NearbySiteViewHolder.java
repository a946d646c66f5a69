package com.pingan.pinganhui.adapter;

import android.widget.TextView;

/**
 * Title, address and distance views of one NearbySiteListAdapter row.
 */
final class NearbySiteViewHolder {
	final NearbySiteListAdapter adapter;

	NearbySiteViewHolder(NearbySiteListAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleText;

	TextView addressText;

	TextView distanceText;
}
