/*
 * Lists SelectCycleActivity's cycles array, one item_cycle row per Cycle showing its text. Items
 * are the Cycle objects themselves and ids are their positions. Positions therefore index straight
 * into the same array that CycleItemClickListener reads.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.pinganhui.R;

import com.pingan.pinganhui.paservices.wacai.data.Cycle;

final class CycleAdapter extends BaseAdapter
{
  final SelectCycleActivity activity;

  CycleAdapter(SelectCycleActivity activity)
  {
    this.activity = activity;
  }

  private Cycle getCycle(int position)
  {
    return this.activity.cycles[position];
  }

  @Override
  public final int getCount()
  {
    // Reads the array length directly, so cycles must be set before the list asks for a count.
    return this.activity.cycles.length;
  }

  @Override
  public final Object getItem(int position)
  {
    return getCycle(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    Cycle cycle = getCycle(position);
    CycleHolder holder;
    // A new row is inflated only when none is offered for reuse; its cycle_name view is then
    // cached in the holder on the tag.
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_cycle, null);
      holder = new CycleHolder(this);
      holder.textView = ((TextView)convertView.findViewById(R.id.cycle_name));
      convertView.setTag(holder);
    }
    else
    {
      holder = (CycleHolder)convertView.getTag();
    }
    holder.textView.setText(cycle.getText());
    return convertView;
  }
}
