/*
 * On click, asks SelectMemberActivity to start adding a member, passing 1; the activity decides
 * what that value selects.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class MemberTypeClickListener
  implements View.OnClickListener
{
  final SelectMemberActivity activity;

  MemberTypeClickListener(SelectMemberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Calls startAddMember with 1; MemberTypeClickListener2 passes 2.
    this.activity.startAddMember(1);
  }
}
