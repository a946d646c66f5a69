/*
 * Handles messages for the calculator screen by arg1. Each handled case dismisses the loading
 * dialog and starts SummaryLoadTask with the activity's bankCode and bankName, which
 * ComputerSubmitListener fills from the inputs.
 */
package com.pingan.pinganhui.paservices.licai;

import android.os.Handler;
import android.os.Message;

final class ComputerMessageCallback implements Handler.Callback {
    final ComputerActivity activity;

    ComputerMessageCallback(ComputerActivity computeractivity) {
        activity = computeractivity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Messages whose arg1 is neither 3 nor 2 do nothing, and every path returns false.
        switch (message.arg1) {
            default:
                return false;

            // Case 3 starts two tasks, one with mode 0 and one with mode 1, and both get the same
            // two strings.
            case 3: // '\003'
                activity.dialogTools.dismissLoadingdialog();
                ComputerActivity computeractivity = activity;
                ComputerActivity computeractivity2 = activity;
                (new SummaryLoadTask(computeractivity, 0)).execute(new String[] {
                    activity.bankCode, activity.bankName
                });
                ComputerActivity computeractivity1 = activity;
                ComputerActivity computeractivity3 = activity;
                (new SummaryLoadTask(computeractivity1, 1)).execute(new String[] {
                    activity.bankCode, activity.bankName
                });
                return false;

            // Case 2 starts only the mode 0 task. It then shows an alert that, because of a
            // network problem, the same-period fixed deposit figures must be recalculated.
            case 2: // '\002'
                activity.dialogTools.dismissLoadingdialog();
                ComputerActivity computeractivity4 = activity;
                ComputerActivity computeractivity5 = activity;
                (new SummaryLoadTask(computeractivity4, 0)).execute(new String[] {
                    activity.bankCode, activity.bankName
                });
                activity.dialogTools.showOneButtonAlertDialog("由于网络问题，同期定存数据需重新计算", activity, false);
                break;
        }
        return false;
    }
}
