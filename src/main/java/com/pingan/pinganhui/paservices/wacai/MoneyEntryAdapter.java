/*
 * Shows MessageAccountingActivity's moneyEntries as a list, one listitem_moneylist row per entry
 * displaying its money value.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.pinganhui.R;

final class MoneyEntryAdapter extends BaseAdapter
{
  final MessageAccountingActivity activity;

  MoneyEntryAdapter(MessageAccountingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final int getCount()
  {
    // A null or empty list yields zero rows.
    return (this.activity.moneyEntries != null) && (this.activity.moneyEntries.size() > 0) ? this.activity.moneyEntries.size() : 0;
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
    MoneyEntryHolder holder;
    if (convertView == null)
    {
      // Inflated only when no recycled row is offered; the money view is then cached in the holder
      // on the tag.
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.listitem_moneylist, null);
      holder = new MoneyEntryHolder(this);
      holder.moneyView = ((TextView)convertView.findViewById(R.id.money));
      convertView.setTag(holder);
    }
    else
    {
      holder = (MoneyEntryHolder)convertView.getTag();
    }
    // Set on every bind so a recycled row never shows the amount of the entry it held before.
    holder.moneyView.setText(this.activity.moneyEntries.get(position).getMoney());
    return convertView;
  }
}
