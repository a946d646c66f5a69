/*
 * Handles a choice in the money entry popup. It reads the entry at the tapped position from
 * activity.moneyEntries, which MessageAccountingItemClickListener filled, and starts accounting
 * with that entry's type and money. The popup rows must follow that list's order.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.paservices.wacai.util.ParseSmsUtil.MoneyEntry;

final class MessageAccountingMoneyItemClickListener implements
        AdapterView.OnItemClickListener {
    final MessageAccountingActivity activity;

    MessageAccountingMoneyItemClickListener(
            MessageAccountingActivity messageaccountingactivity) {
        activity = messageaccountingactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        String s = ((MoneyEntry) activity.moneyEntries.get(i)).getType();
        String s1 = ((MoneyEntry) activity.moneyEntries.get(i)).getMoney();
        MessageAccountingActivity.startAccounting(activity, s, s1);
    }
}
