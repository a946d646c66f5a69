/*
 * Holds one PinganPhoneAdapter item's icon and name views and the PinganPhone it shows.
 */
package com.pingan.pinganhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.pinganhui.bean.PinganPhone;

final class PinganPhoneViewHolder {
	PinganPhoneViewHolder() {
	}

	ImageView icon;

	TextView nameText;

	PinganPhone phone;
}
