/*
 * Runs on the handler after the inbox load. It dismisses the loading dialog, then either shows the
 * empty placeholder when no messages were found or refreshes the list.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.R;

final class SmsLoadFinishRunnable implements Runnable {
    SmsLoadFinishRunnable(SmsLoadRunnable smsloadrunnable) {
	loadRunnable = smsloadrunnable;
    }

    @Override
    public final void run() {
	loadRunnable.activity.dialogTools.dismissLoadingdialog();

	if (loadRunnable.activity.records == null
		|| loadRunnable.activity.records.size() == 0) {
	    loadRunnable.activity
		    .findViewById(R.id.wacai_addsms_empty_wrapper)
		    .setVisibility(View.VISIBLE);
	} else if (loadRunnable.activity.adapter != null) {
	    loadRunnable.activity.adapter.notifyDataSetChanged();
	}
    }

    final SmsLoadRunnable loadRunnable;
}
