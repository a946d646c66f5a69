/*
 * Controls navigation and page chrome for WebViewActivity's web view. shouldOverrideUrlLoading
 * decides for each URL whether to close the screen, load a rewritten URL, or let the web view load
 * it. onPageStarted sets the header and the add-service view by content type, and onPageFinished
 * dismisses the loading dialog and matches the back and forward icons to the history.
 * onReceivedError swaps to the error layout, which WebViewReloadClickListener reverses.
 */
package com.pingan.pinganhui;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.paservices.PingAnServiceManager;

final class WebViewActivityClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewActivityClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Content type 8 closes the screen as soon as isSxHostUrl accepts the URL.
        if (this.activity.contentType == 8 && this.activity.isSxHostUrl(url)) {
            // After finishing, control reaches the final return true, so the URL is not loaded.
            this.activity.finish();
        } else if (this.activity.contentType != 9 || this.activity.subType == 1 || !(url.startsWith(UrlUtils.getUrlFromMap(this.activity, "customer_service_festival_activity_1")) || url.startsWith("http://m.portal.example/c2/shouxian/huodong/kfj2013/index.shtml"))) {
            if (url.equals("pinganhui://goback")) {
                // The goback command URL is an app instruction rather than a page, so it ends the
                // screen.
                this.activity.finish();
            } else {
                // applyStyleParam sees every URL that gets this far, before it loads.
                this.activity.applyStyleParam(url);
                boolean isKfjUrl = WebViewActivity.isKfj2013Url(url);
                String target = url;
                if (isKfjUrl) {
                    target = WebViewActivity.appendKfjParam(url);
                    // Loading the rewritten URL and returning true cancels the original
                    // navigation, so only the URL with the added parameter is fetched.
                    this.activity.webView.loadUrl(target);
                    return true;
                }
                // target still equals url here. The base WebViewClient returns false, which lets
                // the web view load it.
                return super.shouldOverrideUrlLoading(view, target);
            }
        } else {
            this.activity.finish();
        }
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.dialogTools.dismissLoadingdialog();
        // The icon state is recomputed from the history each time a page finishes, and disabled
        // icons also stop accepting taps.
        if (this.activity.webView.canGoBack()) {
            ((ImageView) this.activity.findViewById(R.id.back_icon)).setImageResource(R.drawable.webview_action_back_icon_selector);
            this.activity.findViewById(R.id.back_icon).setEnabled(true);
        } else {
            ((ImageView) this.activity.findViewById(R.id.back_icon)).setImageResource(R.drawable.ic_webview_menu_back_disabled);
            this.activity.findViewById(R.id.back_icon).setEnabled(false);
        }
        if (this.activity.webView.canGoForward()) {
            ((ImageView) this.activity.findViewById(R.id.forward_icon)).setImageResource(R.drawable.webview_action_forward_icon_selector);
            this.activity.findViewById(R.id.forward_icon).setEnabled(true);
            return;
        }
        ((ImageView) this.activity.findViewById(R.id.forward_icon)).setImageResource(R.drawable.ic_webview_menu_forward_disabled);
        this.activity.findViewById(R.id.forward_icon).setEnabled(false);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.webView.requestFocus();
        if (this.activity.contentType == 3) {
            this.activity.findViewById(R.id.page_header).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.page_back).setOnClickListener(this.activity.dismissListener);
            // The header title is replaced only when the web view reports a non-empty title that
            // differs from the one shown.
            if (!(TextUtils.equals(((TextView) this.activity.findViewById(R.id.page_title)).getText(), this.activity.webView.getTitle()) || TextUtils.isEmpty(this.activity.webView.getTitle()))) {
                ((TextView) this.activity.findViewById(R.id.page_title)).setText(this.activity.webView.getTitle());
            }
        } else if (this.activity.contentType == 9 && (url.startsWith(UrlUtils.getUrlFromMap(this.activity, "customer_service_festival_activity_1")) || url.startsWith("http://m.portal.example/c2/shouxian/huodong/kfj2013/index.shtml"))) {
            this.activity.applyStyleVisibility("01");
        }
        // The add button shows only when pageUrl is set and equals the starting URL, the page's
        // service is not already the user's, and hideAddButton is false.
        if (TextUtils.isEmpty(this.activity.pageUrl) || !this.activity.pageUrl.equals(url) || PingAnServiceManager.INSTANCE.isMyService(this.activity, this.activity.pingAnService) || this.activity.hideAddButton) {
            this.activity.serviceAddView.setVisibility(View.GONE);
        } else {
            this.activity.serviceAddView.setVisibility(View.VISIBLE);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.activity.errorLayout.setVisibility(View.VISIBLE);
        this.activity.webView.setVisibility(View.GONE);
        this.activity.dialogTools.dismissLoadingdialog();
    }
}
