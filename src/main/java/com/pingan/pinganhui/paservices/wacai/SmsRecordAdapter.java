/*
 * Lists MessageAccountingActivity's smsRecords, one listitem_message_accounting row per record
 * showing the sender address, message body and a delete button. Each bind gives the button a new
 * DeleteRecordClickListener for that row's record. That listener leads through a confirmation
 * dialog to DeleteConfirmListener, which removes the record and refreshes this adapter.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pingan.pinganhui.R;

import com.pingan.pinganhui.paservices.wacai.data.SmsInfoRecord;

final class SmsRecordAdapter extends BaseAdapter
{
  final MessageAccountingActivity activity;

  SmsRecordAdapter(MessageAccountingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final int getCount()
  {
    // A null list counts as zero rows.
    return (this.activity.smsRecords != null) && (this.activity.smsRecords.size() > 0) ? this.activity.smsRecords.size() : 0;
  }

  @Override
  public final Object getItem(int position)
  {
    return null;
  }

  @Override
  public final long getItemId(int position)
  {
    return 0L;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    SmsRecordHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.listitem_message_accounting, null);
      holder = new SmsRecordHolder(this.activity);
      holder.addressView = ((TextView)convertView.findViewById(R.id.sender));
      holder.bodyView = ((TextView)convertView.findViewById(R.id.message));
      holder.deleteButton = ((Button)convertView.findViewById(R.id.delete));
      convertView.setTag(holder);
    }
    else
    {
      holder = (SmsRecordHolder)convertView.getTag();
    }
    SmsInfoRecord record = this.activity.smsRecords.get(position);
    holder.addressView.setText(record.getAddress());
    holder.bodyView.setText(record.getBody());
    // Rebound on every bind, because a recycled row's button would otherwise still delete the
    // record it showed before.
    holder.deleteButton.setOnClickListener(new DeleteRecordClickListener(this, record));
    return convertView;
  }
}
