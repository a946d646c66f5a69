package com.pingan.pinganhui.adapter;

import android.widget.TextView;

/**
 * Title, address and distance views of one NearbySiteListAdapter row. Outside this class only the
 * byte overload can be called.
 */
final class NearbySiteViewHolder {
	final NearbySiteListAdapter adapter;

	private NearbySiteViewHolder(NearbySiteListAdapter adapter) {
		this.adapter = adapter;
	}

	// Package-visible entry point used by the adapter
	NearbySiteViewHolder(NearbySiteListAdapter adapter, byte unused) {
		this(adapter);
	}

	TextView titleText;

	TextView addressText;

	TextView distanceText;
}
