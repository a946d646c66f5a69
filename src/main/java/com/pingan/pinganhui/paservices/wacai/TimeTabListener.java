package com.pingan.pinganhui.paservices.wacai;

import com.pingan.pinganhui.paservices.wacai.view.TabSelectionView;

final class TimeTabListener
  implements TabSelectionView.OnTabSelectionListener
{
  final SelectTimeActivity activity;

  TimeTabListener(SelectTimeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onSelection(int index)
  {
    // Hands the tab index straight to SelectTimeActivity.switchMode; nothing is stored here.
    this.activity.switchMode(index);
  }
}
