/*
 * Marks the tapped row's Currency as selected in the activity's CurrencyAdapter, which then
 * redraws the check boxes. Taps are ignored while currencyAdapter is null.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;
import android.widget.AdapterView;

final class LocalCurrencySetItemClickListener implements AdapterView.OnItemClickListener {
    final LocalCurrencySetActivity activity;

    LocalCurrencySetItemClickListener(LocalCurrencySetActivity localcurrencysetactivity) {
        activity = localcurrencysetactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (activity.currencyAdapter != null)
            activity.currencyAdapter
                    .setSelected(activity.currencyAdapter.getCurrency(i));
    }
}
