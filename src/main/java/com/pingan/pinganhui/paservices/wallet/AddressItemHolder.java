/*
 * Holds the row views an AddressAdapter row refers to; all four view fields start null until they
 * are assigned.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class AddressItemHolder {
	final AddressAdapter owner;
	RelativeLayout layout;
	TextView labelView;
	TextView valueView;
	TextView dateView;

	AddressItemHolder(AddressAdapter owner) {
		this.owner = owner;
		layout = null;
		labelView = null;
		valueView = null;
		dateView = null;
	}
}
