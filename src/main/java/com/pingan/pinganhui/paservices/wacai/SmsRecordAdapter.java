package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pingan.pinganhui.R;

import com.pingan.pinganhui.paservices.wacai.data.SmsInfoRecord;

/**
 * Lists activity.smsRecords, read live on each call, so changes show only after
 * notifyDataSetChanged.
 */
final class SmsRecordAdapter extends BaseAdapter
{
  final MessageAccountingActivity activity;

  SmsRecordAdapter(MessageAccountingActivity paramMessageAccountingActivity)
  {
    this.activity = paramMessageAccountingActivity;
  }

  @Override
  public final int getCount()
  {
    // A null list counts as empty and gives zero rows.
    return (this.activity.smsRecords != null) && (this.activity.smsRecords.size() > 0) ? this.activity.smsRecords.size() : 0;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    // getItem always returns null and getItemId always 0, so callers must read records from
    // activity.smsRecords by position.
    return null;
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    SmsRecordHolder localSmsRecordHolder;
    // A row is inflated only when no recycled view is given; recycled rows reuse the holder kept
    // in their tag.
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.activity).inflate(R.layout.listitem_message_accounting, null);
      localSmsRecordHolder = new SmsRecordHolder(this.activity);
      localSmsRecordHolder.addressView = ((TextView)paramView.findViewById(R.id.sender));
      localSmsRecordHolder.bodyView = ((TextView)paramView.findViewById(R.id.message));
      localSmsRecordHolder.deleteButton = ((Button)paramView.findViewById(R.id.delete));
      paramView.setTag(localSmsRecordHolder);
    }
    else
    {
      localSmsRecordHolder = (SmsRecordHolder)paramView.getTag();
    }
    SmsInfoRecord localSmsInfoRecord = (SmsInfoRecord)this.activity.smsRecords.get(paramInt);
    localSmsRecordHolder.addressView.setText(localSmsInfoRecord.getAddress());
    localSmsRecordHolder.bodyView.setText(localSmsInfoRecord.getBody());
    // The listener is replaced on every bind so a recycled row deletes the record it now shows.
    localSmsRecordHolder.deleteButton.setOnClickListener(new DeleteRecordClickListener(this, localSmsInfoRecord));
    return paramView;
  }
}
