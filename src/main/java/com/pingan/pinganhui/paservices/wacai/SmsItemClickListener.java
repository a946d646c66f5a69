/*
 * Toggles the checked flag of the tapped message. It then recounts all records to keep the
 * select-all button image and allSelected in step, and redraws the list.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.data.SmsInfoRecord;

final class SmsItemClickListener implements
	android.widget.AdapterView.OnItemClickListener {
    SmsItemClickListener(AddMsgActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
	    int position, long id) {
	SmsInfoRecord record = activity.records.get(position);
	if (record.isChecked())
	    record.setChecked(false);
	else
	    record.setChecked(true);
	// The full scan runs on every tap. Select-all is on only when every record is checked, for
	// example 3 of 3, and turns off at 2 of 3.
	int checkCount = 0;
	for (SmsInfoRecord record2 : activity.records) {
	    if (record2.isChecked()) {
		checkCount++;
	    }
	}
	if (checkCount == activity.records.size()) {
	    activity.selectAllButton
		    .setBackgroundResource(R.drawable.checkbox_checked);
	    activity.allSelected = true;
	} else {
	    activity.selectAllButton
		    .setBackgroundResource(R.drawable.checkbox_unchecked);
	    activity.allSelected = false;
	}
	activity.adapter.notifyDataSetChanged();
    }

    final AddMsgActivity activity;
}
