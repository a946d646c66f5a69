/*
 * Handler callback that drives the ticket screen from messages keyed by arg1 and ignores all of
 * them once the activity's mIsExit flag is set. arg1 1111 shows the activity's message in an
 * alert. arg1 0 loads the lottery page with the user's identity in the query string. arg1 2222
 * hides the loading dialog and closes the screen. The open_window flag captured by the login web
 * view client decides which of the two web views gets the page.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;

import java.net.URLEncoder;
import java.util.Locale;

final class LotteryTicketHandler implements Handler.Callback {
    final LotteryTicketActivity activity;

    LotteryTicketHandler(LotteryTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (!this.activity.mIsExit) {
            if (msg.arg1 == 1111) {
                this.activity.dialogTools.showOneButtonAlertDialog(this.activity.message, this.activity, false);
            } else if (msg.arg1 == 0) {
                // A null or empty flag is set to "false" so the lowercase comparison below never
                // runs on null.
                if (this.activity.flag == null || "".equals(this.activity.flag)) {
                    this.activity.flag = "false";
                }
                // Only "true", in any letter case, shows the info web view; every other value
                // keeps the lottery view.
                if ("true".equals(this.activity.flag.toLowerCase(Locale.getDefault()))) {
                    this.activity.lotteryWebView.setVisibility(View.GONE);
                    this.activity.infoWebView.setVisibility(View.VISIBLE);
                    // Each identity field and the saved return address are URL-encoded; uname is
                    // sent empty and the flag is appended as stored. This branch also appends a
                    // timestamp as a bare trailing item, e.g. ...&open_window=true&<timestamp>.
                    String url = UrlUtils.getUrlFromMap(this.activity.getApplicationContext(), "lotteryTicket") + "?uid="
                            + URLEncoder.encode(this.activity.identityInfoParser.uid)
                            + "&account=" + URLEncoder.encode(this.activity.identityInfoParser.mobile)
                            + "&uname=" + "&uidcard=" + URLEncoder.encode(this.activity.identityInfoParser.idNum) + "&itype="
                            + URLEncoder.encode(this.activity.identityInfoParser.idType) + "&realname="
                            + URLEncoder.encode(this.activity.identityInfoParser.rname) + "&return_url="
                            + URLEncoder.encode(this.activity.emptyText) + "&open_window=" + this.activity.flag + "&"
                            + CommonHelper.getNowTimeStamp();
                    this.activity.infoWebView.loadUrl(url);
                } else {
                    this.activity.lotteryWebView.setVisibility(View.VISIBLE);
                    this.activity.infoWebView.setVisibility(View.GONE);
                    this.activity.lotteryWebView.loadUrl(UrlUtils.getUrlFromMap(this.activity.getApplicationContext(), "lotteryTicket") + "?uid="
                            + URLEncoder.encode(this.activity.identityInfoParser.uid)
                            + "&account=" + URLEncoder.encode(this.activity.identityInfoParser.mobile)
                            + "&uname=" + "&uidcard=" + URLEncoder.encode(this.activity.identityInfoParser.idNum)
                            + "&itype=" + URLEncoder.encode(this.activity.identityInfoParser.idType)
                            + "&realname=" + URLEncoder.encode(this.activity.identityInfoParser.rname)
                            + "&return_url=" + URLEncoder.encode(this.activity.emptyText) + "&open_window="
                            + this.activity.flag);
                }
            } else if (msg.arg1 == 2222) {
                this.activity.dialogTools.dismissLoadingdialog();
                this.activity.finish();
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback too.
        return false;
    }
}
