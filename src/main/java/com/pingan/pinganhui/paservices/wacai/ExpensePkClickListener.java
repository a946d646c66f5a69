/*
 * Shows the PK screen's category filter panel and fills its list.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.R;

final class ExpensePkClickListener implements View.OnClickListener {
    ExpensePkClickListener(ExpensePkActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	activity.findViewById(R.id.category_filter_layout)
		.setVisibility(View.VISIBLE);
	// Filter items are built only on the first open; later opens just refresh which one is
	// selected. Likewise the adapter is created and attached once and only notified afterwards.
	if (activity.categoryItems == null)
	    activity.buildCategoryItems();
	else
	    activity.updateCategorySelection();
	if (activity.categoryAdapter == null) {
	    activity.categoryAdapter = new ExpenseCategoryAdapter(activity);
	    activity.categoryListView.setAdapter(activity.categoryAdapter);
	} else {
	    activity.categoryAdapter.notifyDataSetChanged();
	}
    }

    final ExpensePkActivity activity;

}
