package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class ConfirmMembersListener
  implements View.OnClickListener
{
  final SelectMemberActivity activity;

  ConfirmMembersListener(SelectMemberActivity paramSelectMemberActivity)
  {
    this.activity = paramSelectMemberActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.activity.multiSelection.size() > 0)
    {
      // Names are joined by commas in set iteration order, "a" and "b" giving "a,b"; the first is
      // appended before the loop, so no leading comma.
      Object[] arrayOfObject = this.activity.multiSelection.toArray();
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append(arrayOfObject[0]);
      for (int i = 1; i < arrayOfObject.length; i++)
      {
        localStringBuilder.append(",");
        localStringBuilder.append(arrayOfObject[i]);
      }
      Intent localIntent = new Intent();
      localIntent.putExtra("member", localStringBuilder.toString());
      this.activity.setResult(-1, localIntent);
      this.activity.finish();
      return;
    }
    // An empty selection keeps the screen open; 0 is Toast.LENGTH_SHORT.
    Toast.makeText(this.activity, "您还没有选择成员，请选择！", Toast.LENGTH_SHORT).show();
  }
}
