/*
 * Lets the policy-check web page open the system dialer. ShouxianItemActivity registers an
 * instance as sxcallphone only for LIFE_POLICY_CHECK, and calls go through that activity.
 */
package com.pingan.pinganhui.paservices.shouxian;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

/**
 * 手先保单页面拨打电话功能交互逻辑
 *
 */
final class CallPhoneBridge {
    final ShouxianItemActivity activity;

    CallPhoneBridge(ShouxianItemActivity activity) {
        this.activity = activity;
    }

    /**
     * 页面调用 window.sxcallphone.callPhone(号码)：打开拨号界面并填入页面给的号码，由用户确认拨出
     */
    @JavascriptInterface
    public void callPhone(String phone) {
        // The page's number is appended to tel: unchanged. ACTION_DIAL only prefills the dialer,
        // so no call permission is needed.
        this.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
