/*
 * Shows the result of a comment submission on the UI thread after NewCommentActivity stores the
 * server reply in responseJson and sends message 0. Once the activity sets mIsExit, nothing is
 * shown, and other message codes are ignored.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class CommentHandler extends Handler{

    final NewCommentActivity activity;

    CommentHandler(NewCommentActivity newCommentactivity) {
        super();
        this.activity = newCommentactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if(!activity.mIsExit){
            switch (msg.what) {

                case 0:
                    // A null reply shows the fixed text "提交失败！". A statusCode of "0000" shows the
                    // server message with a "确认" button bound to an Intent for CommentListActivity
                    // that copies this activity's extras. Any other status shows the message with
                    // no Intent attached.
                    if (activity.responseJson != null) {
                        if ("0000".equals(activity.responseJson.optString("statusCode"))) {
                            Intent intent = new Intent(activity, CommentListActivity.class);
                            intent.putExtras(activity.getIntent());
                            activity.dialogTools.showOneButtonAlertDialog(activity.responseJson
                                    .optString("message"), activity, "确认", intent);
                        } else {
                            activity.dialogTools.showOneButtonAlertDialog(activity.responseJson
                                    .optString("message"), activity, false);
                        }
                    } else {
                        activity.dialogTools.showOneButtonAlertDialog("提交失败！", activity, false);
                    }

                    break;
            }
        }

    }
}
