/*
 * Starts accounting from a tapped SMS. It stores the record as selectedRecord, parses money
 * entries from the message body, and branches on how many entries were found.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.paservices.wacai.data.SmsInfoRecord;
import com.pingan.pinganhui.paservices.wacai.util.ParseSmsUtil;
import com.pingan.pinganhui.paservices.wacai.util.ParseSmsUtil.MoneyEntry;

final class MessageAccountingItemClickListener implements AdapterView.OnItemClickListener {
    final MessageAccountingActivity activity;

    MessageAccountingItemClickListener(MessageAccountingActivity messageaccountingactivity) {
        activity = messageaccountingactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        activity.selectedRecord = (SmsInfoRecord) activity.smsRecords.get(i);
        // A null element in smsRecords leaves selectedRecord null, and the tap does nothing.
        if (activity.selectedRecord != null) {
            String s = activity.selectedRecord.getBody();
            activity.moneyEntries = ParseSmsUtil.parseSmsMoney(s);
            // With no entries, accounting opens with a null type and null money. With exactly one,
            // that entry's type and money are passed directly. With two or more, a popup lets the
            // user choose; MessageAccountingMoneyItemClickListener handles that choice using this
            // same moneyEntries list.
            if (activity.moneyEntries == null
                    || activity.moneyEntries.size() <= 0)
                MessageAccountingActivity.startAccounting(activity, null, null);
            else if (activity.moneyEntries.size() == 1) {
                String s1 = ((MoneyEntry) activity.moneyEntries.get(0))
                        .getType();
                String s2 = ((MoneyEntry) activity.moneyEntries.get(0))
                        .getMoney();
                MessageAccountingActivity.startAccounting(activity, s1, s2);
            } else {
                MessageAccountingActivity.showMoneyEntryPopup(activity);
            }
        }
    }
}
