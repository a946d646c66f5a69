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

  PieSelectedListener(PieChartActivity paramPieChartActivity, TextView paramTextView1, TextView paramTextView2)
  {
    this.activity = paramPieChartActivity;
    this.categoryView = paramTextView1;
    this.amountView = paramTextView2;
  }

  @Override
  public final void onPieSelected(PieChartView.PieChartSpec paramPieChartSpec)
  {
    // The slice color fills the category label's background and colors the amount text, tying both
    // to the chart.
    this.categoryView.setBackgroundColor(paramPieChartSpec.getColor());
    this.categoryView.setText(paramPieChartSpec.getCategory());
    this.amountView.setTextColor(paramPieChartSpec.getColor());
    // Money goes through UnitUtil.getYuan, and appending "" turns the result into display text.
    this.amountView.setText(UnitUtil.getYuan(paramPieChartSpec.getMoney()) + "");
  }
}
