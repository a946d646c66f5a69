/*
 * Handles the delete tap on a subcategory row. It reads the row's AccountCategory from the tapped
 * view's tag and shows a two-button confirmation; only the confirm button does the deletion,
 * through ConfirmCategoryDeleteListener.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;

final class CategoryDeleteClickListener implements View.OnClickListener {

    CategoryDeleteClickListener(EditCategoryActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
	// The tapped view must carry its AccountCategory as tag, or this cast throws
	// ClassCastException.
	final AccountCategory category = (AccountCategory) view.getTag();
	activity.dialogTools.showTwoButtonAlertDialog("确定要删除该子类纪录?", activity,
		"确定", "取消", new ConfirmCategoryDeleteListener(this, category),
		null);
    }

    final EditCategoryActivity activity;
}
