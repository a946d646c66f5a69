/*
 * Logout action for the lottery page: it closes its dialog, clears the web view's form data and
 * history, requests the logout address stored under "caipiaoLogout", and finishes the activity.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;

import com.pingan.common.tools.UrlUtils;
import com.pingan.common.view.CustomDialog;

final class LotteryLogoutListener implements View.OnClickListener {
    final LotteryActivity activity;
    private final CustomDialog dialog;

    LotteryLogoutListener(LotteryActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Clearing history empties the back list, so earlier pages can no longer be reached by
        // navigating back.
        this.activity.webView.clearFormData();
        this.activity.webView.clearHistory();
        this.activity.webView.loadUrl(UrlUtils.getUrlFromMap(this.activity.getApplicationContext(), "caipiaoLogout"));
        this.activity.finish();
    }
}
