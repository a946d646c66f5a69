/*
 * Shows the pie slice the chart reports as selected. The category label takes the slice colour as
 * its background and the category as its text. The amount label takes the colour as its text
 * colour and shows the money converted by UnitUtil.getYuan.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.widget.TextView;

import com.pingan.pinganhui.paservices.wacai.util.UnitUtil;
import com.pingan.pinganhui.paservices.wacai.view.PieChartView;

final class PieSelectedListener
  implements PieChartView.OnPieSelectedListener
{
  final PieChartActivity activity;
  private final TextView amountView;
  private final TextView categoryView;

  PieSelectedListener(PieChartActivity activity, TextView categoryView, TextView amountView)
  {
    this.activity = activity;
    this.categoryView = categoryView;
    this.amountView = amountView;
  }

  @Override
  public final void onPieSelected(PieChartView.PieChartSpec spec)
  {
    this.categoryView.setBackgroundColor(spec.getColor());
    this.categoryView.setText(spec.getCategory());
    this.amountView.setTextColor(spec.getColor());
    // Appending an empty string turns the converted value into text for setText.
    this.amountView.setText(UnitUtil.getYuan(spec.getMoney()) + "");
  }
}
