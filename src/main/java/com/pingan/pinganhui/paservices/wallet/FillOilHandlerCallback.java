/*
 * Handler callback for FillOilActivity: a message with what 1 shows its obj, as text from
 * toString, in a one-button alert, and all other codes are ignored.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Handler;
import android.os.Message;

final class FillOilHandlerCallback implements Handler.Callback {

    final FillOilActivity activity;

    FillOilHandlerCallback(FillOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {

        switch (message.what) {
        case 1:
            activity.dialogTools.showOneButtonAlertDialog(message.obj.toString(), activity, false);
            break;

        default:
            break;
        }

        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

}
