/*
 * Holds the activity and is registered with the WebView as the JavaScript object named shouxian.
 */
package com.pingan.pinganhui.paservices.shouxian;

final class ShouxianBridge {
    final ShouxianItemActivity activity;

    ShouxianBridge(ShouxianItemActivity activity) {
        this.activity = activity;
    }

}
