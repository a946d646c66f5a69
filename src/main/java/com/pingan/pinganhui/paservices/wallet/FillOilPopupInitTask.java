/*
 * Runnable that preselects the first amount on the fuel screen and then builds its amount and
 * card-number popups.
 */
package com.pingan.pinganhui.paservices.wallet;

final class FillOilPopupInitTask implements Runnable {
    final FillOilActivity activity;

    FillOilPopupInitTask(FillOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With a null or empty amount list nothing is preselected, but both popups are still built
        // from whatever arrays the activity holds.
        if (!(this.activity.amountItems == null || this.activity.amountItems.length == 0)) {
            this.activity.cashView.setText(this.activity.amountItems[0]);
            this.activity.selectedIndex = 0;
        }
        this.activity.initCashPopupWindow(this.activity.amountItems);
        this.activity.initOilPopupWindow(this.activity.cardNumItems);
    }
}
