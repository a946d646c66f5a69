/*
 * Appends the latest page in merchantsBean to the activity's merchants list, then sends message 1
 * so MerchantsHandler refreshes the list view.
 */
package com.pingan.pinganhui.paservices.wallet;

final class MerchantsAddRunnable implements Runnable {

    final OtherPreferentialMerchantsActivity activity;

    MerchantsAddRunnable(OtherPreferentialMerchantsActivity otherpreferentialmerchantsactivity) {
        this.activity = otherpreferentialmerchantsactivity;
    }
    @Override
    public final void run() {
        // merchantsBean must be non-null when this runs, because MerchantsHandler checks it only
        // afterwards.
        activity.merchants.addAll(activity.merchantsBean.merchants);
        activity.handler.sendEmptyMessage(1);
    }

}
