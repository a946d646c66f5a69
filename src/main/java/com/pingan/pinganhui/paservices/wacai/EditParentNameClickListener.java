/*
 * Opens the member-set screen to rename the current parent category, flagged as parent and
 * editable. Request code 103 tells its result apart from codes 102 and 104.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;

final class EditParentNameClickListener implements View.OnClickListener {

    EditParentNameClickListener(EditCategoryActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	activity.startActivityForResult(new Intent(activity,
		CategoryMemberSetActivity.class)
		.putExtra("parentCategory", activity.category)
		.putExtra("name", "编辑名称").putExtra("isParent", true)
		.putExtra("isEditable", true), 103);
    }

    final EditCategoryActivity activity;
}
