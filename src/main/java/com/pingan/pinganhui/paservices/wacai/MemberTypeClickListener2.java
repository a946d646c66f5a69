package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class MemberTypeClickListener2
  implements View.OnClickListener
{
  final SelectMemberActivity activity;

  MemberTypeClickListener2(SelectMemberActivity paramSelectMemberActivity)
  {
    this.activity = paramSelectMemberActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Same as MemberTypeClickListener, but passes 2 to startAddMember.
    this.activity.startAddMember(2);
  }
}
