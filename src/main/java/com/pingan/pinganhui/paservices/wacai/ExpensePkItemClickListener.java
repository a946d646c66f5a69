/*
 * Makes the tapped category the only selected item in the filter list and redraws that list. The
 * PK stats are rebuilt only when the confirm button runs.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;
import android.widget.AdapterView;

final class ExpensePkItemClickListener implements AdapterView.OnItemClickListener {
    ExpensePkItemClickListener(ExpensePkActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
	    long id) {
	// Every other item is cleared, so at most one item stays selected.
	for (int i = 0; i < activity.categoryItems.size(); i++)
	    if (i == position)
		((ExpenseCategoryItem) activity.categoryItems.get(i)).selected = true;
	    else
		((ExpenseCategoryItem) activity.categoryItems.get(i)).selected = false;

	activity.categoryAdapter.notifyDataSetChanged();
    }

    final ExpensePkActivity activity;

}
