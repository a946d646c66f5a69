package com.pingan.pinganhui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class WebViewBackClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewBackClickListener(WebViewActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        // While a login popup is showing, Back hides the keyboard and the popup. Otherwise it
        // steps back in history, or closes the screen when there is none.
        if (!this.activity.isHaveLoginPopup || !this.activity.isPopDialogState) {
            if (this.activity.webView.canGoBack()) {
                this.activity.webView.goBack();
            } else {
                this.activity.finish();
            }
        } else {
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.findViewById(R.id.page_back).getWindowToken(), 0);
            this.activity.hidePopupWindow();
        }
    }
}
