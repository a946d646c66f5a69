/*
 * Drives the activity's views from WebView page events by writing its package-private fields
 * directly. A load error swaps the WebView for the error layout. A page start either closes the
 * activity or decides whether serviceAddView shows. A finished load hides the loading dialog that
 * initPageViewListener and RetryClickListener show. Those fields must be set in initPageView
 * before the first load.
 */
package com.pingan.pinganhui.paservices.shouxian;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.paservices.PingAnServiceManager;

final class PageWebViewClient extends WebViewClient {
    final ShouxianItemActivity activity;

    PageWebViewClient(ShouxianItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false makes the WebView load every link itself, inside this activity.
        return false;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
                                      String description, String failingUrl) {
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.webView.setVisibility(View.GONE);
        // The dialog is dismissed here too, because a failed load could otherwise leave it on
        // screen.
        activity.dialogTools.dismissLoadingdialog();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.webView.requestFocus();
        String hosturl = UrlUtils.getUrlFromMap(activity.getApplicationContext(),
                "url_sx_host");
        // 加载到手先的主页面时，直接关闭当前页面
        if (url.equals(hosturl)) {
            activity.finish();
        } else {
            // The add-service view appears only on the service's own entry page, and only when
            // isMyService says the service is not already the user's. Every other page hides it.
            if (!TextUtils.isEmpty(activity.pageUrl)
                    && activity.pageUrl.equals(url)) {
                if (PingAnServiceManager.INSTANCE.isMyService(activity, activity.service)) {
                    activity.serviceAddView.setVisibility(View.GONE);
                } else {
                    activity.serviceAddView.setVisibility(View.VISIBLE);
                }
            } else {
                activity.serviceAddView.setVisibility(View.GONE);
            }
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.dialogTools != null) {
            activity.dialogTools.dismissLoadingdialog();
        }
    }
}
