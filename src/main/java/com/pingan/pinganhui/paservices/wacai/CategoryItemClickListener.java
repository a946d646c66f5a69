/*
 * Opens EditCategoryActivity for the tapped category, passing its id and the activity's current
 * record type as "typeKey".
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    CategoryItemClickListener(CategoryManagerActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view,
	    int position, long id) {
	Intent i = new Intent(activity, EditCategoryActivity.class);
	// The list position indexes activity.categories directly, so the displayed list must keep the
	// same order as that list.
	i.putExtra("categoryId", activity.categories.get(position).getId());
	i.putExtra("typeKey", activity.recordType);
	activity.startActivity(i);
    }

    final CategoryManagerActivity activity;
}
