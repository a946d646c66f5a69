package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MemberItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SelectMemberActivity activity;

  MemberItemClickListener(SelectMemberActivity paramSelectMemberActivity)
  {
    this.activity = paramSelectMemberActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    String str = (String)this.activity.memberNames.get(paramInt);
    // Single mode returns the tapped name as the "member" result and closes.
    if (this.activity.selectedTab == 0)
    {
      Intent localIntent = new Intent();
      localIntent.putExtra("member", str);
      this.activity.setResult(-1, localIntent);
      this.activity.finish();
    }
    else if (this.activity.selectedTab == 1)
    {
      // Multi mode toggles the name and redraws; nothing is returned until ConfirmMembersListener
      // runs.
      if (this.activity.multiSelection.contains(str))
        this.activity.multiSelection.remove(str);
      else
        this.activity.multiSelection.add(str);
      this.activity.memberAdapter.notifyDataSetChanged();
    }
  }
}
