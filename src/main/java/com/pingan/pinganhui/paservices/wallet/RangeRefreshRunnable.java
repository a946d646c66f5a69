/*
 * Performs the delayed refresh that RangeCheckedListener posts. It resets the activity's filter
 * panels, then requests merchants using the page and requestMode that the listener has already
 * set.
 */
package com.pingan.pinganhui.paservices.wallet;

final class RangeRefreshRunnable implements Runnable {
    final RangeCheckedListener listener;

    RangeRefreshRunnable(RangeCheckedListener rangeCheckedListener) {
        this.listener = rangeCheckedListener;
    }
    @Override
    public final void run() {
        // 重置面板、列表项目等信息
        listener.activity.resetFilterPanels();
        // 获取商户列表
        listener.activity.requestMerchants();
    }
}
