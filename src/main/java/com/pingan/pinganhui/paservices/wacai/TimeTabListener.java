package com.pingan.pinganhui.paservices.wacai;

import com.pingan.pinganhui.paservices.wacai.view.TabSelectionView;

final class TimeTabListener
  implements TabSelectionView.OnTabSelectionListener
{
  final SelectTimeActivity activity;

  TimeTabListener(SelectTimeActivity paramSelectTimeActivity)
  {
    this.activity = paramSelectTimeActivity;
  }

  @Override
  public final void onSelection(int paramInt)
  {
    // Hands the tab index straight to SelectTimeActivity.switchMode; nothing is stored here.
    this.activity.switchMode(paramInt);
  }
}
