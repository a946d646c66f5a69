/*
 * Closes the member selection screen on click by finishing SelectMemberActivity, without setting
 * any result of its own.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class CancelClickListener
  implements View.OnClickListener
{
  final SelectMemberActivity activity;

  CancelClickListener(SelectMemberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
