/*
 * Back button of the web view screen. While the login popup exists and is showing, it hides the
 * soft keyboard and the popup. Otherwise it steps back in the page history, or finishes the screen
 * when there is no history.
 */
package com.pingan.pinganhui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class WebViewBackClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.isHaveLoginPopup || !this.activity.isPopDialogState) {
            if (this.activity.webView.canGoBack()) {
                this.activity.webView.goBack();
            } else {
                this.activity.finish();
            }
        } else {
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.findViewById(R.id.page_back).getWindowToken(), 0);
            // The keyboard is closed through page_back's window token before the popup goes away.
            this.activity.hidePopupWindow();
        }
    }
}
