/*
 * Close button: it finishes the screen at once, or only hides the login popup while that popup
 * exists and is showing; unlike Back, it ignores the page history.
 */
package com.pingan.pinganhui;

import android.view.View;

final class WebViewCloseClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewCloseClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.isHaveLoginPopup || !this.activity.isPopDialogState) {
            this.activity.finish();
        } else {
            this.activity.hidePopupWindow();
        }
    }
}
