/*
 * Start-up work for the product list, run in this order: load the cached list, set up the sort
 * comparators, then request fresh data.
 */
package com.pingan.pinganhui.paservices.licai;

final class InitDataRunnable implements Runnable {
    final LicaiProductActivity activity;

    InitDataRunnable(LicaiProductActivity licaiProductActivity) {
        this.activity = licaiProductActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.loadCachedProductList();
        this.activity.initComparators();
        this.activity.requestData();
    }
}
