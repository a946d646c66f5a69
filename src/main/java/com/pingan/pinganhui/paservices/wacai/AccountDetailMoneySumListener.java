/*
 * Opens MoneySumActivity when the bound view is clicked. The detail screen's current
 * timestampRange goes along under the extra key "timestamprange.name", so the summary covers the
 * same period.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;

final class AccountDetailMoneySumListener implements View.OnClickListener {
    final AccountDetailActivity activity;

    AccountDetailMoneySumListener(AccountDetailActivity accountdetailactivity) {
        activity = accountdetailactivity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, com.pingan.pinganhui.paservices.wacai.MoneySumActivity.class)
                .putExtra("timestamprange.name", activity.timestampRange));
    }
}
