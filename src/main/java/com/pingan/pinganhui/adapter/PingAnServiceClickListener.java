/*
 * Keeps the adapter's checkedServices in step with the check boxes, using the PingAnService that
 * PingAnServiceViewHolder.bind stored as each box's tag: added when checked, removed when cleared.
 */
package com.pingan.pinganhui.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.pingan.pinganhui.paservices.PingAnService;

final class PingAnServiceClickListener implements View.OnClickListener {
	final PingAnServiceListAdapter adapter;

	PingAnServiceClickListener(PingAnServiceListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		CheckBox checkBox = (CheckBox) view;

		PingAnService service = (PingAnService) checkBox.getTag();

		if (checkBox.isChecked()) {
			adapter.checkedServices.add(service);
		} else {
			adapter.checkedServices.remove(service);
		}
	}
}
