/*
 * On click, deletes the record being edited in FixedPaymentAddOrEditActivity through
 * FixedRecordDao, requests a sync so the removal can be sent, then closes the screen.
 * activity.fixedRecord is dereferenced here, so it must be non-null when the view is clicked.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.paservices.wacai.dao.FixedRecordDao;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;

final class FixedPaymentDeleteListener implements View.OnClickListener {
    final FixedPaymentAddOrEditActivity activity;

    FixedPaymentDeleteListener(FixedPaymentAddOrEditActivity fixedpaymentaddoreditactivity) {
        activity = fixedpaymentaddoreditactivity;
    }

    @Override
    public final void onClick(View v) {
        FixedRecordDao.INSTANCE.deleteRecord(activity.fixedRecord.getId());
        SyncService.trySync(activity);
        activity.finish();
    }
}
