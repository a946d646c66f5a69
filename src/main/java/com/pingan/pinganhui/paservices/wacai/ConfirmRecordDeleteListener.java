/*
 * Runs when deleting the whole category shown in EditCategoryActivity is confirmed. It deletes it
 * through the DAO by record type, persists, syncs, returns RESULT_OK and closes the activity.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.app.Activity;
import android.view.View;

import com.pingan.pinganhui.paservices.wacai.dao.AccountCategoryDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;

import java.util.List;

final class ConfirmRecordDeleteListener implements View.OnClickListener {
    ConfirmRecordDeleteListener(RecordDeleteClickListener listener) {
	this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
	// typeKey 1 deletes an income category. Type 2 deletes an expense category and then each of
	// its subcategories. Any other value deletes nothing but still saves, syncs and finishes.
	if (listener.activity.typeKey == 1) {
	    AccountCategoryDao.INSTANCE.deleteIncome(listener.activity.category
		    .getId());
	} else if (listener.activity.typeKey == 2) {
	    AccountCategoryDao.INSTANCE.deleteExpense(listener.activity.category
		    .getId());
	    List<AccountCategory> subCategories = listener.activity.category
		    .getSubCateGories();
	    // A category whose subcategory list is null skips the child deletions.
	    if (subCategories != null)
		for (AccountCategory category : subCategories) {
		    AccountCategoryDao.INSTANCE.deleteExpense(category.getId());
		}
	}

	AccountCategoryDao.INSTANCE.saveData();
	SyncService.trySync(listener.activity);
	listener.activity.setResult(Activity.RESULT_OK);
	listener.activity.finish();
    }

    final RecordDeleteClickListener listener;
}
