/*
 * Bundles the views of one DetailAdapter item: a body with name, value, description and icon, and
 * a separate header with its own name, value, description and arrow texts.
 */
package com.pingan.pinganhui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class DetailViewHolder {
	final DetailAdapter adapter;
	DetailViewHolder(DetailAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView nameText;

	public TextView valueText;

	public TextView descText;

	public ImageView icon;

	public RelativeLayout layout;
	
	public RelativeLayout headerLayout;
	public TextView headerNameText;

	public TextView headerValueText;

	public TextView headerDescText;

	public TextView headerArrow;
}
