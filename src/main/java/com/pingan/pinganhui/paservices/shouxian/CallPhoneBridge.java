package com.pingan.pinganhui.paservices.shouxian;

/**
 * 手先保单页面拨打电话功能交互逻辑
 *
 */
final class CallPhoneBridge {
    final ShouxianItemActivity activity;

    CallPhoneBridge(ShouxianItemActivity activity) {
        this.activity = activity;
    }
}
