package com.pingan.pinganhui.paservices.wacai;

import com.pingan.pinganhui.paservices.wacai.view.TabSelectionView$OnTabSelectionListener;

final class TimeTabListener
  implements TabSelectionView$OnTabSelectionListener
{
  final SelectTimeActivity activity;

  TimeTabListener(SelectTimeActivity paramSelectTimeActivity)
  {
    this.activity = paramSelectTimeActivity;
  }

  @Override
  public final void onSelection(int paramInt)
  {
    // Hands the tab index straight to SelectTimeActivity.access$700; nothing is stored here.
    SelectTimeActivity.access$700(this.activity, paramInt);
  }
}
