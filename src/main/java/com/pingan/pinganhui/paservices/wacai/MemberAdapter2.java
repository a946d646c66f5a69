/*
 * Draws SelectMemberActivity's member list from memberNames, one listitem_add_member row per name
 * with a check image and the name. A row shows the checked image when its name is in
 * selectedMembers. MemberTabListener points selectedMembers at the single or the multi selection
 * set, so this one adapter serves both tabs.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.pinganhui.R;

final class MemberAdapter2 extends BaseAdapter
{
  final SelectMemberActivity activity;

  MemberAdapter2(SelectMemberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final int getCount()
  {
    // A null list counts as zero rows.
    return (this.activity.memberNames != null) && (this.activity.memberNames.size() > 0) ? this.activity.memberNames.size() : 0;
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
    MemberHolder holder;
    // A row is inflated and its check and name views cached only when none is offered for reuse.
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.listitem_add_member, null);
      holder = new MemberHolder(this.activity);
      holder.imageView = ((ImageView)convertView.findViewById(R.id.memberCheck));
      holder.textView = ((TextView)convertView.findViewById(R.id.memberTv));
      convertView.setTag(holder);
    }
    else
    {
      holder = (MemberHolder)convertView.getTag();
    }
    // The check image is set on every bind, because a recycled row keeps the previous row's image.
    if (this.activity.selectedMembers.contains(this.activity.memberNames.get(position)))
      holder.imageView.setBackgroundResource(R.drawable.itemcheckbox);
    else
      holder.imageView.setBackgroundResource(R.drawable.itemuncheckbox);
    holder.textView.setText(this.activity.memberNames.get(position));
    return convertView;
  }
}
