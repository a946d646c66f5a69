package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.pinganhui.R;

import com.pingan.pinganhui.paservices.wacai.data.Cycle;

/**
 * Shows activity.cycles in array order; unlike the other adapters here, getItem and getItemId
 * return real values.
 */
final class CycleAdapter extends BaseAdapter
{
  final SelectCycleActivity activity;

  CycleAdapter(SelectCycleActivity paramSelectCycleActivity)
  {
    this.activity = paramSelectCycleActivity;
  }

  private Cycle getCycle(int paramInt)
  {
    // Positions must be within getCount; the cycles array must not be null, since getCount reads
    // its length.
    return this.activity.cycles[paramInt];
  }

  @Override
  public final int getCount()
  {
    return this.activity.cycles.length;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return getCycle(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // The position itself serves as the id.
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    Cycle localCycle = getCycle(paramInt);
    CycleHolder localCycleHolder1;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.activity).inflate(R.layout.item_cycle, null);
      CycleHolder localCycleHolder2 = new CycleHolder(this);
      localCycleHolder2.textView = ((TextView)paramView.findViewById(R.id.cycle_name));
      paramView.setTag(localCycleHolder2);
      localCycleHolder1 = localCycleHolder2;
    }
    else
    {
      localCycleHolder1 = (CycleHolder)paramView.getTag();
    }
    localCycleHolder1.textView.setText(localCycle.getText());
    return paramView;
  }
}
