/*
 * Passes the chosen tab's index straight to FixedPaymentAddOrEditActivity.setType, so the tab
 * position itself is the type value setType receives.
 */
package com.pingan.pinganhui.paservices.wacai;

import com.pingan.pinganhui.paservices.wacai.view.TabSelectionView;

final class FixedPaymentTabListener implements TabSelectionView.OnTabSelectionListener {
    final FixedPaymentAddOrEditActivity activity;

    FixedPaymentTabListener(FixedPaymentAddOrEditActivity fixedpaymentaddoreditactivity) {
        activity = fixedpaymentaddoreditactivity;
    }

    @Override
    public final void onSelection(int i) {
        activity.setType(i);
    }
}
