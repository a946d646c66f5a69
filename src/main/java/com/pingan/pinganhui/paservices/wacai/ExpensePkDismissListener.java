/*
 * Hides the PK screen's category filter panel without rebuilding the stats or changing
 * selectedLevel.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.R;

final class ExpensePkDismissListener implements View.OnClickListener {
    ExpensePkDismissListener(ExpensePkActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	activity.findViewById(R.id.category_filter_layout)
		.setVisibility(View.GONE);
    }

    final ExpensePkActivity activity;
}
