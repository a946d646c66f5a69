/*
 * Closes the filter panel and rebuilds the PK stats for the chosen category level. It then
 * refreshes the list and the three total labels.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;
import android.widget.TextView;

import com.pingan.pinganhui.R;

final class ExpensePkConfirmListener implements View.OnClickListener {
    ExpensePkConfirmListener(ExpensePkActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	activity.findViewById(R.id.category_filter_layout)
		.setVisibility(View.GONE);
	// The first selected item's position wins. If none is selected, the level falls back to 0.
	int selectedPosition = 0;
	for (int i = 0; i < activity.categoryItems.size(); i++)
	    if (((ExpenseCategoryItem) activity.categoryItems.get(i)).selected) {
		selectedPosition = ((ExpenseCategoryItem) activity.categoryItems
			.get(i)).position;
		break;
	    }
	// The totals are read only after buildPkStats returns, so the labels show the values current
	// after the rebuild.
	activity.expensePkStats = activity.buildPkStats(selectedPosition);
	activity.listAdapter.notifyDataSetChanged();
	((TextView) activity.findViewById(R.id.total_amount)).setText(""
		+ activity.totalAmount);
	((TextView) activity.findViewById(R.id.total_percent))
		.setText("" + activity.totalPercent);
	((TextView) activity.findViewById(R.id.total_category))
		.setText(activity.totalCategory);
	// selectedLevel is updated last, after the stats and labels reflect the new choice.
	activity.selectedLevel = selectedPosition;
    }

    final ExpensePkActivity activity;

}
