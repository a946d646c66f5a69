package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.pinganhui.R;

/**
 * Lists memberNames, with a check image for membership in selectedMembers, which changes with the
 * current tab.
 */
final class MemberAdapter2 extends BaseAdapter
{
  final SelectMemberActivity activity;

  MemberAdapter2(SelectMemberActivity paramSelectMemberActivity)
  {
    this.activity = paramSelectMemberActivity;
  }

  @Override
  public final int getCount()
  {
    // A null or empty list gives zero rows.
    return (this.activity.memberNames != null) && (this.activity.memberNames.size() > 0) ? this.activity.memberNames.size() : 0;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    // Always null; getView reads memberNames directly by position.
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
    MemberHolder localMemberHolder1;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.activity).inflate(R.layout.listitem_add_member, null);
      MemberHolder localMemberHolder2 = new MemberHolder(this.activity, (byte) 0);
      localMemberHolder2.imageView = ((ImageView)paramView.findViewById(R.id.memberCheck));
      localMemberHolder2.textView = ((TextView)paramView.findViewById(R.id.memberTv));
      paramView.setTag(localMemberHolder2);
      localMemberHolder1 = localMemberHolder2;
    }
    else
    {
      localMemberHolder1 = (MemberHolder)paramView.getTag();
    }
    // Both branches set the background, so a recycled row never keeps another row's check state.
    if (this.activity.selectedMembers.contains(this.activity.memberNames.get(paramInt)))
      localMemberHolder1.imageView.setBackgroundResource(R.drawable.itemcheckbox);
    else
      localMemberHolder1.imageView.setBackgroundResource(R.drawable.itemuncheckbox);
    localMemberHolder1.textView.setText((CharSequence)this.activity.memberNames.get(paramInt));
    return paramView;
  }
}
