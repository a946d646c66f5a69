/*
 * On click, asks SelectMemberActivity to start adding a member, passing 2 rather than the 1 used
 * by MemberTypeClickListener.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class MemberTypeClickListener2
  implements View.OnClickListener
{
  final SelectMemberActivity activity;

  MemberTypeClickListener2(SelectMemberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Same as MemberTypeClickListener, but passes 2 to startAddMember.
    this.activity.startAddMember(2);
  }
}
