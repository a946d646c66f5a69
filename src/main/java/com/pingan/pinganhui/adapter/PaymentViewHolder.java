/*
 * Finds the name and value text views of one PaymentAdapter item once at construction and exposes
 * them through getters; the root view is kept but not read here.
 */
package com.pingan.pinganhui.adapter;

import android.view.View;
import android.widget.TextView;

import com.pingan.pinganhui.R;

final class PaymentViewHolder {
	final PaymentAdapter adapter;

	public PaymentViewHolder(PaymentAdapter adapter, View view) {
		this.adapter = adapter;

		itemView = view;
		nameText = (TextView) view.findViewById(R.id.name);
		valueText = (TextView) view.findViewById(R.id.value);
	}

	public final TextView getNameText() {
		return nameText;
	}

	public final TextView getValueText() {
		return valueText;
	}

	private View itemView;

	private TextView nameText;

	private TextView valueText;
}
