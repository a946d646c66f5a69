/*
 * Handles a tap on a member name according to the activity's selected tab. On tab 0 the name is
 * returned at once under "member" and the screen closes. On tab 1 the name is toggled in
 * multiSelection and the list redraws its check marks. Any other tab value does nothing.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MemberItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SelectMemberActivity activity;

  MemberItemClickListener(SelectMemberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    String name = this.activity.memberNames.get(position);
    if (this.activity.selectedTab == 0)
    {
      Intent intent = new Intent();
      intent.putExtra("member", name);
      this.activity.setResult(Activity.RESULT_OK, intent);
      this.activity.finish();
    }
    else if (this.activity.selectedTab == 1)
    {
      if (this.activity.multiSelection.contains(name))
        this.activity.multiSelection.remove(name);
      else
        this.activity.multiSelection.add(name);
      this.activity.memberAdapter.notifyDataSetChanged();
    }
  }
}
