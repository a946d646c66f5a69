/*
 * Loads SMS records into the activity. It then posts a MessageAccountingUpdateTask through the
 * activity's handler, so the view update runs on the handler's thread rather than this one.
 */
package com.pingan.pinganhui.paservices.wacai;

final class MessageAccountingLoadTask implements Runnable {
    final MessageAccountingActivity activity;

    MessageAccountingLoadTask(MessageAccountingActivity messageaccountingactivity) {
        activity = messageaccountingactivity;
    }

    @Override
    public final void run() {
        activity.smsRecords = MessageAccountingActivity.loadSmsRecords(activity);
        activity.handler.post(new MessageAccountingUpdateTask(this));
    }
}
