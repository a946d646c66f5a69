package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class MemberTypeClickListener
  implements View.OnClickListener
{
  final SelectMemberActivity activity;

  MemberTypeClickListener(SelectMemberActivity paramSelectMemberActivity)
  {
    this.activity = paramSelectMemberActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Calls access$1000 with 1; MemberTypeClickListener2 passes 2.
    SelectMemberActivity.access$1000(this.activity, 1);
  }
}
