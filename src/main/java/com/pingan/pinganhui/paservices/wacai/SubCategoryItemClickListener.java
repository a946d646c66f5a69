/*
 * Handles taps on subcategory rows. Default subcategories have their tapped view disabled; any
 * other opens the member-set screen to rename it, with request code 104.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;

final class SubCategoryItemClickListener implements AdapterView.OnItemClickListener {
    SubCategoryItemClickListener(EditCategoryActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view,
	    int position, long id) {
	final AccountCategory category = (AccountCategory) activity.adapter
		.getItem(position);
	// Default subcategories get no edit screen; the tapped row view is disabled instead.
	if (category.isDefaultCategory()) {
	    view.setEnabled(false);
	} else {
	    // Both the parent and the tapped subcategory are passed as extras, with isParent false, so
	    // this request differs from the parent rename under 103.
	    activity.startActivityForResult(new Intent(activity,
		    CategoryMemberSetActivity.class)
		    .putExtra("parentCategory", activity.category)
		    .putExtra("subCategory", category)
		    .putExtra("name", "编辑名称").putExtra("isParent", false)
		    .putExtra("isEditable", true), 104);
	}
    }

    final EditCategoryActivity activity;

}
