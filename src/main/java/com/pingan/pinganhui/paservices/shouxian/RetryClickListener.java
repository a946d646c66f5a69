/*
 * Retry button handler. It puts the WebView back in place of the error layout that onReceivedError
 * showed, reloads the page and shows the loading dialog again, which PageWebViewClient later
 * dismisses.
 */
package com.pingan.pinganhui.paservices.shouxian;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final ShouxianItemActivity activity;

    RetryClickListener(ShouxianItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        activity.webView.reload();
        activity.dialogTools.showModelessLoadingDialog();
    }
}
