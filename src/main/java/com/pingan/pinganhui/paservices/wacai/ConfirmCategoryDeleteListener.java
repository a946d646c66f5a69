/*
 * Runs when deleting a subcategory is confirmed. It removes the child from the parent held by
 * EditCategoryActivity, deletes it through the DAO as an expense category, persists, starts a sync
 * and redraws the list.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.paservices.wacai.dao.AccountCategoryDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;

final class ConfirmCategoryDeleteListener implements View.OnClickListener {
    ConfirmCategoryDeleteListener(CategoryDeleteClickListener listener,
	    AccountCategory category) {
	this.listener = listener;
	this.category = category;
    }

    @Override
    public final void onClick(View view) {
	listener.activity.category.removeSubCategory(category.getId());
	AccountCategoryDao.INSTANCE.deleteExpense(category.getId());
	AccountCategoryDao.INSTANCE.saveData();
	SyncService.trySync(listener.activity);

	// subCategories is reloaded from the parent after the removal, so refreshList shows the list
	// without the deleted entry.
	listener.activity.subCategories = listener.activity.category
		.getSubCateGories();
	listener.activity.refreshList();
    }

    final CategoryDeleteClickListener listener;
    private final AccountCategory category;
}
