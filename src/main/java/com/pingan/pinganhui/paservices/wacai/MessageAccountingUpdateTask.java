/*
 * Runs after MessageAccountingLoadTask has loaded the SMS records. It closes the loading dialog,
 * then shows the empty text when there are no records, or otherwise refreshes smsAdapter. It
 * reaches the activity through the load task's field.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.R;

final class MessageAccountingUpdateTask implements Runnable {
    final MessageAccountingLoadTask task;

    MessageAccountingUpdateTask(MessageAccountingLoadTask messageaccountingloadtask) {
        task = messageaccountingloadtask;
    }

    @Override
    public final void run() {
        task.activity.dialogTools.dismissLoadingdialog();
        if (task.activity.smsRecords == null
                || task.activity.smsRecords.size() == 0)
            task.activity.findViewById(R.id.emptyText)
                    .setVisibility(View.VISIBLE);
        else if (task.activity.smsAdapter != null)
            task.activity.smsAdapter.notifyDataSetChanged();
    }
}
