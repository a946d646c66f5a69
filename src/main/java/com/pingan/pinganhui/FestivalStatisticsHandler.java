/*
 * Records that the logged-in member has been counted for festival statistics. When a message's
 * arg1 is 5, it writes true under the member id into the preferences file
 * CustomerFestivalActivity.Festival_Statistics. Other arg1 values are ignored, and false is
 * returned in every case.
 */
package com.pingan.pinganhui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.pingan.common.bean.AbsUserBean;
import com.pingan.pinganhui.common.UserInfoCommon;

final class FestivalStatisticsHandler implements Handler.Callback {

    final CustomerFestivalActivity activity;

    FestivalStatisticsHandler(CustomerFestivalActivity customerfestivalactivity) {
        activity = customerfestivalactivity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.arg1) {
        case 5:
            UserInfoCommon userinfocommon = UserInfoCommon.getInstance(activity);
            AbsUserBean absuserbean = userinfocommon.getUserInfo();
            SharedPreferences.Editor editor = activity.getSharedPreferences(
                    "CustomerFestivalActivity.Festival_Statistics", 0).edit();
            // The member id is the key, so each member has one flag and a repeated message just
            // writes true again. getUserInfo must return a user at this point.
            String s = absuserbean.getMemberId();
            editor.putBoolean(s, true);
            // commit writes synchronously on the handler's thread, and its result is not checked.
            editor.commit();

            break;
        }    
        return false;
    }
}
