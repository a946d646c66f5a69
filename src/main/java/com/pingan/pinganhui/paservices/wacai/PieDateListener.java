package com.pingan.pinganhui.paservices.wacai;

import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.view.DateSelectionView;

final class PieDateListener
  implements DateSelectionView.OnDateSelectionViewListener
{
  final PieChartActivity activity;

  PieDateListener(PieChartActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onSelection(TimestampRange range)
  {
    // Passes the new range to PieChartActivity.loadRecords; this listener stores nothing itself.
    this.activity.loadRecords(range);
  }
}
