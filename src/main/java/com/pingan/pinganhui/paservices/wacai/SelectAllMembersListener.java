/*
 * Toggles "select all" in SelectMemberActivity's multiSelection and refreshes the list so the
 * check marks follow.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class SelectAllMembersListener
  implements View.OnClickListener
{
  final SelectMemberActivity activity;

  SelectAllMembersListener(SelectMemberActivity activity)
  {
    this.activity = activity;
  }

  // Selects all members, or clears the selection when everyone is already selected.
  @Override
  public final void onClick(View view)
  {
    // The decision rests on counts, e.g. 2 of 5 selected fills in all 5, while 5 of 5 clears to
    // none.
    if (this.activity.multiSelection.size() < this.activity.memberNames.size())
    {
      this.activity.multiSelection.clear();
      this.activity.multiSelection.addAll(this.activity.memberNames);
    }
    else
    {
      this.activity.multiSelection.clear();
    }
    this.activity.memberAdapter.notifyDataSetChanged();
  }
}
