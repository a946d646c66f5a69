/*
 * Records the tab chosen on PieChartActivity and swaps the expense and income content panels.
 * While the empty view is visible, only the tab index is stored and neither panel's visibility
 * changes.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.paservices.wacai.view.TabSelectionView;

final class PieTabListener
  implements TabSelectionView.OnTabSelectionListener
{
  final PieChartActivity activity;

  PieTabListener(PieChartActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onSelection(int index)
  {
    // Stored before the check, so the choice is kept even while the empty view is visible.
    this.activity.selectedTab = index;
    // Tab 0 shows expense, any other tab income.
    if (this.activity.emptyView.getVisibility() != View.VISIBLE)
    {
      if (index == 0)
      {
        this.activity.expenseContent.setVisibility(View.VISIBLE);
        this.activity.incomeContent.setVisibility(View.GONE);
      }
      else
      {
        this.activity.incomeContent.setVisibility(View.VISIBLE);
        this.activity.expenseContent.setVisibility(View.GONE);
      }
    }
  }
}
