/*
 * Supplies the inbox-message rows of AddMsgActivity, with the row count following the activity's
 * records list. Each row shows the sender address, the body, a checkbox image from the record's
 * checked flag, and a short date. Rows are inflated once and reused through an SmsViewHolder kept
 * as the view tag.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.data.SmsInfoRecord;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class SmsAdapter extends BaseAdapter {
    SmsAdapter(AddMsgActivity activity) {
	this.activity = activity;
    }

    @Override
    public final int getCount() {
	// A null records list and an empty one both give zero rows.
	return activity.records == null || activity.records.size() <= 0 ? 0
		: activity.records.size();
    }

    @Override
    public final Object getItem(int position) {
	// getItem and getItemId return null and 0; SmsItemClickListener reads records by position
	// instead.
	return null;
    }

    @Override
    public final long getItemId(int position) {
	return 0;
    }

    @Override
    public final View getView(int position, View convertView,
	    ViewGroup parent) {
	SmsViewHolder holder = null;
	if (convertView == null) {
	    convertView = LayoutInflater.from(activity).inflate(
		    R.layout.wacai_addmsg_item, null);
	    holder = new SmsViewHolder(activity);
	    holder.addressView = (TextView) convertView
		    .findViewById(R.id.wacai_addmsg_item_address);
	    holder.bodyView = (TextView) convertView
		    .findViewById(R.id.wacai_addmsg_item_body);
	    holder.checkIcon = (ImageView) convertView
		    .findViewById(R.id.wacai_addmsg_item_checkbox);
	    holder.dateView = (TextView) convertView
		    .findViewById(R.id.wacai_addmsg_item_date);
	    convertView.setTag(holder);
	} else {
	    holder = (SmsViewHolder) convertView.getTag();
	}

	SmsInfoRecord record = activity.records.get(position);

	holder.addressView.setText(record.getAddress());
	holder.bodyView.setText(record.getBody());
	// Both branches set the background, so a reused row never keeps the previous row's check
	// image.
	if (record.isChecked())
	    holder.checkIcon.setBackgroundResource(R.drawable.checkbox_checked);
	else
	    holder.checkIcon.setBackgroundResource(R.drawable.checkbox_unchecked);

	// Messages from today show the time, older ones the date
	String text = "";
	Date date = new Date(record.getTimeStamp());
	Calendar calendar = Calendar.getInstance();
	calendar.setTime(date);
	// Calendar.MONTH is zero-based, hence the +1. Both moments use the device's default time zone,
	// so "today" means the local calendar day. A message from the same day one year earlier
	// differs in YEAR and so shows month-day rather than the time.
	int year1 = calendar.get(Calendar.YEAR);
	int month1 = calendar.get(Calendar.MONTH) + 1;
	int day1 = calendar.get(Calendar.DATE);
	// The same Calendar is reused for the current time, so the message's parts must be read before
	// this line.
	calendar.setTime(new java.util.Date(System.currentTimeMillis()));
	int year2 = calendar.get(Calendar.YEAR);
	int month2 = calendar.get(Calendar.MONTH) + 1;
	int day2 = calendar.get(Calendar.DATE);
	SimpleDateFormat format = (year1 == year2 && month1 == month2 && day1 == day2) ? new SimpleDateFormat(
		"HH:mm") : new SimpleDateFormat("MM-dd");
	text = format.format(date);

	if (!TextUtils.isEmpty(text))
	    holder.dateView.setText(text);

	return convertView;
    }
    final AddMsgActivity activity;

}
