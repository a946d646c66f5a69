package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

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
      paramView = LayoutInflater.from(this.activity).inflate(2130903169, null);
      MemberHolder localMemberHolder2 = new MemberHolder(this.activity, (byte) 0);
      localMemberHolder2.imageView = ((ImageView)paramView.findViewById(2131296966));
      localMemberHolder2.textView = ((TextView)paramView.findViewById(2131296967));
      paramView.setTag(localMemberHolder2);
      localMemberHolder1 = localMemberHolder2;
    }
    else
    {
      localMemberHolder1 = (MemberHolder)paramView.getTag();
    }
    // Both branches set the background, so a recycled row never keeps another row's check state.
    if (this.activity.selectedMembers.contains(this.activity.memberNames.get(paramInt)))
      localMemberHolder1.imageView.setBackgroundResource(2130837953);
    else
      localMemberHolder1.imageView.setBackgroundResource(2130837956);
    localMemberHolder1.textView.setText((CharSequence)this.activity.memberNames.get(paramInt));
    return paramView;
  }
}
