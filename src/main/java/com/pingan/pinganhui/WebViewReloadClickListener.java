/*
 * Retry after a load error: it hides the error layout that onReceivedError showed, shows the web
 * view, reloads the page and shows the loading dialog.
 */
package com.pingan.pinganhui;

import android.view.View;

final class WebViewReloadClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewReloadClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.errorLayout.setVisibility(View.GONE);
        this.activity.webView.setVisibility(View.VISIBLE);
        this.activity.webView.reload();
        this.activity.dialogTools.showModelessLoadingDialog();
    }
}
