/*
 * Opens the member-set screen to add a new expense subcategory. The activity's current category
 * goes in as "parentCategory", and the screen is started for a result with request code 102.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;

final class AddSubCategoryClickListener implements View.OnClickListener {
    AddSubCategoryClickListener(EditCategoryActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	activity.startActivityForResult(new Intent(activity,
		CategoryMemberSetActivity.class)
		.putExtra("parentCategory", activity.category)
		.putExtra("name", "新增支出子类"), 102);
    }

    final EditCategoryActivity activity;

}
