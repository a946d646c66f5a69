/*
 * Confirms a multi-member choice. The names in the activity's multiSelection are joined with
 * commas and returned under "member". With nothing selected, a short toast asks the user to pick.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class ConfirmMembersListener
  implements View.OnClickListener
{
  final SelectMemberActivity activity;

  ConfirmMembersListener(SelectMemberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.activity.multiSelection.size() > 0)
    {
      // The joined order follows multiSelection's iteration order.
      Object[] names = this.activity.multiSelection.toArray();
      StringBuilder builder = new StringBuilder();
      // The first name goes in without a separator and each later one is preceded by a comma, e.g.
      // A, B, C become "A,B,C".
      builder.append(names[0]);
      for (int i = 1; i < names.length; i++)
      {
        builder.append(",");
        builder.append(names[i]);
      }
      Intent intent = new Intent();
      intent.putExtra("member", builder.toString());
      this.activity.setResult(Activity.RESULT_OK, intent);
      this.activity.finish();
      return;
    }
    // An empty selection keeps the screen open.
    Toast.makeText(this.activity, "您还没有选择成员，请选择！", Toast.LENGTH_SHORT).show();
  }
}
