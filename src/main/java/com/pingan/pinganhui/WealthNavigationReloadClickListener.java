/*
 * Retry action after a load error: it hides the error area, shows the web view again, reloads the
 * current page and shows the loading dialog until the clients dismiss it.
 */
package com.pingan.pinganhui;

import android.view.View;

final class WealthNavigationReloadClickListener implements View.OnClickListener {
    final WealthNavigationActivity activity;

    WealthNavigationReloadClickListener(WealthNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.adLayout.setVisibility(View.GONE);
        this.activity.webView.setVisibility(View.VISIBLE);
        this.activity.webView.reload();
        this.activity.dialogTools.showModelessLoadingDialog();
    }
}
