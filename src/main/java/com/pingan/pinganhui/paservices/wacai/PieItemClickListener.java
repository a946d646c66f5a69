package com.pingan.pinganhui.paservices.wacai;

import android.view.View;
import android.widget.AdapterView;

final class PieItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PieChartActivity activity;

  PieItemClickListener(PieChartActivity paramPieChartActivity)
  {
    this.activity = paramPieChartActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Opens details for the tapped category, using the date selection's current range and the
    // activity's recordType.
    AccountDetailActivity.startActivityForCategory(this.activity, this.activity.specAdapter.getItem(paramInt).getCategory(), this.activity.dateSelection.getCurrentTimestampRange(), this.activity.recordType);
  }
}
