package com.pingan.pinganhui.paservices.wacai;

import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.view.DateSelectionView;

final class PieDateListener
  implements DateSelectionView.OnDateSelectionViewListener
{
  final PieChartActivity activity;

  PieDateListener(PieChartActivity paramPieChartActivity)
  {
    this.activity = paramPieChartActivity;
  }

  @Override
  public final void onSelection(TimestampRange paramTimestampRange)
  {
    // Passes the new range to PieChartActivity.loadRecords; this listener stores nothing itself.
    this.activity.loadRecords(paramTimestampRange);
  }
}
