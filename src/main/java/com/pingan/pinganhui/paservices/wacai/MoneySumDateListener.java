/*
 * Receives the range chosen in MoneySumActivity's date selector. It stores the range in the
 * activity's timestampRange, then shows the summary for that stored range.
 */
package com.pingan.pinganhui.paservices.wacai;

import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.view.DateSelectionView;

final class MoneySumDateListener
  implements DateSelectionView.OnDateSelectionViewListener
{
  final MoneySumActivity activity;

  MoneySumDateListener(MoneySumActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onSelection(TimestampRange range)
  {
    this.activity.timestampRange = range;
    this.activity.showSummary(this.activity.timestampRange);
  }
}
