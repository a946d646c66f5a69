/*
 * Stores the chosen tab's index in FixedPaymentsManager.selectedTab, then calls refreshList. The
 * index is written before refreshList runs.
 */
package com.pingan.pinganhui.paservices.wacai;

import com.pingan.pinganhui.paservices.wacai.view.TabSelectionView.OnTabSelectionListener;

final class FixedPaymentsTabListener implements OnTabSelectionListener {
    final FixedPaymentsManager manager;

    FixedPaymentsTabListener(FixedPaymentsManager fixedpaymentsmanager) {
        manager = fixedpaymentsmanager;
    }

    @Override
    public final void onSelection(int i) {
        manager.selectedTab = i;
        manager.refreshList();
    }
}
