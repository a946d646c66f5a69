/*
 * Opens AccountDetailActivity for the tapped row of specAdapter. It passes that row's category,
 * the date range currently selected and the chart's record type, so the detail list matches the
 * chart.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;
import android.widget.AdapterView;

final class PieItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PieChartActivity activity;

  PieItemClickListener(PieChartActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    AccountDetailActivity.startActivityForCategory(this.activity, this.activity.specAdapter.getItem(position).getCategory(), this.activity.dateSelection.getCurrentTimestampRange(), this.activity.recordType);
  }
}
