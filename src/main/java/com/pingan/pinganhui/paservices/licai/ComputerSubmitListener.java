/*
 * Validates the calculator's amount, rate and period when the submit button is pressed. If none is
 * empty, it either requests network data or posts a message with arg1 3 to the activity's handler.
 */
package com.pingan.pinganhui.paservices.licai;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.pingan.pinganhui.R;

final class ComputerSubmitListener implements android.view.View.OnClickListener {
    final ComputerActivity activity;

    ComputerSubmitListener(ComputerActivity computeractivity) {
        activity = computeractivity;
    }

    @Override
    public final void onClick(View view) {
        // The period text goes into bankCode and the amount text into bankName. These are the
        // fields ComputerMessageCallback passes to SummaryLoadTask.
        activity.bankCode = activity.periodEdit.getText().toString().trim();
        activity.bankName = activity.amountEdit.getText().toString().trim();
        // Unlike the other two inputs, rateText is not trimmed, so a rate made only of spaces is
        // not treated as empty.
        activity.rateText = activity.rateEdit.getText().toString();
        // The checks run amount, then rate, then period. Only the first empty one is reported, as
        // a one-button alert, and nothing is submitted.
        if (TextUtils.isEmpty(activity.bankName))
            activity.dialogTools.showOneButtonAlertDialog(activity.getString(R.string.current_amount_empty), activity, false);
        else if (TextUtils.isEmpty(activity.rateText))
            activity.dialogTools.showOneButtonAlertDialog(activity.getString(R.string.current_rate_empty), activity, false);
        else if (TextUtils.isEmpty(activity.bankCode))
            activity.dialogTools.showOneButtonAlertDialog(activity.getString(R.string.current_period_empty), activity, false);
        else {
            // The pressed view's window: no view may hold the focus when nothing was typed.
            activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // While ratesPending is set, requestNetData runs instead of posting a message.
            if (activity.ratesPending) {
                activity.requestNetData();
            } else {
                // Message.obtain(handler) makes the handler the message's target. arg1 = 3 selects
                // the branch that starts both summary tasks in ComputerMessageCallback.
                Message message = Message.obtain(activity.handler);
                message.arg1 = 3;
                activity.handler.sendMessage(message);
                return;
            }
        }
    }
}
