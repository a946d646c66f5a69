/*
 * Switches SelectMemberActivity between single mode on tab 0 and multi mode on tab 1. It records
 * the tab and points selectedMembers at the matching set, so MemberAdapter2 draws that set's
 * checks.
 */
package com.pingan.pinganhui.paservices.wacai;

import com.pingan.pinganhui.paservices.wacai.view.TabSelectionView;

final class MemberTabListener
  implements TabSelectionView.OnTabSelectionListener
{
  final SelectMemberActivity activity;

  MemberTabListener(SelectMemberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onSelection(int index)
  {
    if (index == 0)
    {
      this.activity.showSingleMode();
      this.activity.selectedTab = 0;
      this.activity.selectedMembers = this.activity.singleSelection;
    }
    else if (index == 1)
    {
      this.activity.showMultiMode();
      this.activity.selectedTab = 1;
      this.activity.selectedMembers = this.activity.multiSelection;
    }
    // The list is redrawn only when there are names to draw.
    if ((this.activity.memberNames != null) && (this.activity.memberNames.size() > 0))
      this.activity.memberAdapter.notifyDataSetChanged();
  }
}
