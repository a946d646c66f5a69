/*
 * Drives one list item that shows either a section title or a selectable PingAnService row;
 * showTitle and bind each hide the other part, so a recycled view switches cleanly between the
 * two.
 */
package com.pingan.pinganhui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.PingAnService;

final class PingAnServiceViewHolder {

	public PingAnServiceViewHolder(View view, View.OnClickListener listener) {
		titleText = (TextView) view.findViewById(R.id.title_text);
		layout = (LinearLayout) view.findViewById(R.id.layout);
		icon = (ImageView) view.findViewById(R.id.icon);
		text = (TextView) view.findViewById(R.id.text);
		checkBox = (CheckBox) view.findViewById(R.id.check_box);
		// The listener is attached once here; bind only updates the tag that it reads.
		checkBox.setOnClickListener(listener);
	}

	public final void showTitle(int titleTextId) {
		layout.setVisibility(View.GONE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(titleTextId);
	}

	public final void bind(PingAnService service, boolean isChecked) {
		layout.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.GONE);

		icon.setImageResource(service.getImageResId());
		text.setText(service.getTitleTextId());
		checkBox.setChecked(isChecked);
		// The tag tells the shared click listener which service this box belongs to.
		checkBox.setTag(service);
	}

	private TextView titleText;
	private LinearLayout layout;
	private ImageView icon;
	private TextView text;
	private CheckBox checkBox;
}
