package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class CancelClickListener
  implements View.OnClickListener
{
  final SelectMemberActivity activity;

  CancelClickListener(SelectMemberActivity paramSelectMemberActivity)
  {
    this.activity = paramSelectMemberActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // No result is set, so the caller receives RESULT_CANCELED.
    this.activity.finish();
  }
}
