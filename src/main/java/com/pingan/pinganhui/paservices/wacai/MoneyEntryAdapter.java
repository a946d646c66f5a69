package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.pinganhui.R;

import com.pingan.pinganhui.paservices.wacai.util.ParseSmsUtil.MoneyEntry;

/**
 * Shows the money text of each ParseSmsUtil$MoneyEntry in activity.moneyEntries.
 */
final class MoneyEntryAdapter extends BaseAdapter
{
  final MessageAccountingActivity activity;

  MoneyEntryAdapter(MessageAccountingActivity paramMessageAccountingActivity)
  {
    this.activity = paramMessageAccountingActivity;
  }

  @Override
  public final int getCount()
  {
    // A null or empty list gives zero rows.
    return (this.activity.moneyEntries != null) && (this.activity.moneyEntries.size() > 0) ? this.activity.moneyEntries.size() : 0;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    // Always null; getView reads moneyEntries directly by position.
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
    MoneyEntryHolder localMoneyEntryHolder1;
    // The holder is created and tagged only for a new row; recycled rows carry it in their tag.
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.activity).inflate(R.layout.listitem_moneylist, null);
      MoneyEntryHolder localMoneyEntryHolder2 = new MoneyEntryHolder(this, (byte) 0);
      localMoneyEntryHolder2.moneyView = ((TextView)paramView.findViewById(R.id.money));
      paramView.setTag(localMoneyEntryHolder2);
      localMoneyEntryHolder1 = localMoneyEntryHolder2;
    }
    else
    {
      localMoneyEntryHolder1 = (MoneyEntryHolder)paramView.getTag();
    }
    localMoneyEntryHolder1.moneyView.setText(((MoneyEntry)this.activity.moneyEntries.get(paramInt)).getMoney());
    return paramView;
  }
}
