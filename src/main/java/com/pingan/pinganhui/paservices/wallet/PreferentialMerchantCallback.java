/*
 * Handles the messages of PreferentialMerchantActivity. Codes 4 and 5, sent by
 * LocationChangeListener after a location attempt, both reload merchants from page 1, but only
 * while firstLoad is set. Codes 6 and 9 show the net_error dialog. Every code returns false, so a
 * Handler using this callback still passes the message on to its own handleMessage.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Handler;
import android.os.Message;

import com.pingan.pinganhui.R;

final class PreferentialMerchantCallback implements Handler.Callback {

    final PreferentialMerchantActivity activity;

    PreferentialMerchantCallback(PreferentialMerchantActivity preferentialmerchantactivity) {
        this.activity = preferentialmerchantactivity;
    }
     @Override
     public final boolean handleMessage(Message msg) {
          switch (msg.what) {
               case 4:
                    // Whether an address came with the fix makes no difference here. page is reset
                    // to 1 before requestMerchants, so the first load starts from the beginning.
                    if (activity.firstLoad) {
                        activity.page = 1;
                        activity.requestMerchants();
                    }
                    break;
               case 5:
                    if (activity.firstLoad) {
                        activity.page = 1;
                        activity.requestMerchants();
                    }
                    break;
                case 6://网络异常
                     activity.dialogTools.showOneButtonAlertDialog(activity.getString(
                                                                                   R.string.net_error),
                                                                         activity, false);
                     break;
                case 9://网络异常
                     activity.dialogTools.showOneButtonAlertDialog(activity.getString(
                                                                                   R.string.net_error),
                                                                         activity, false);
                     break;
                default:
                    break;
          }
          return false;
     }
}
