/*
 * Reads the inbox into the activity's records, then posts SmsLoadFinishRunnable to the activity's
 * handler so the UI update runs on that handler's thread.
 */
package com.pingan.pinganhui.paservices.wacai;

final class SmsLoadRunnable implements Runnable {
    SmsLoadRunnable(AddMsgActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void run() {
	activity.records = AddMsgActivity.readInboxSms(activity);
	activity.handler.post(new SmsLoadFinishRunnable(SmsLoadRunnable.this));
    }

    final AddMsgActivity activity;
}
