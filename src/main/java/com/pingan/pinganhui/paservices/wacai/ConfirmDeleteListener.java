/*
 * Confirm-button handler of the delete dialog: removes the record being edited by its id, asks
 * SyncService to sync, then closes AccountingActivity.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;

final class ConfirmDeleteListener implements View.OnClickListener {
	final ShowDeleteDialogListener showDeleteDialogListener;

	ConfirmDeleteListener(ShowDeleteDialogListener showDeleteDialogListener) {
		this.showDeleteDialogListener = showDeleteDialogListener;
	}

	@Override
	public void onClick(View v) {
		// Reaches the activity through the ShowDeleteDialogListener that created this handler.
		AccountRecordDao.INSTANCE
				.deleteRecord(showDeleteDialogListener.activity.editingRecord
						.getId());
		SyncService.trySync(showDeleteDialogListener.activity);
		showDeleteDialogListener.activity.finish();
	}
}
