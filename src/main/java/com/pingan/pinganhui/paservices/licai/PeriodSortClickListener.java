/*
 * Period sort button handler: posts message 100 to the activity's selfhandler, a code
 * ProductListMessageHandler treats as the period sort toggle.
 */
package com.pingan.pinganhui.paservices.licai;

import android.os.Message;
import android.view.View;

final class PeriodSortClickListener implements View.OnClickListener {
    final LicaiProductActivity activity;

    PeriodSortClickListener(LicaiProductActivity licaiProductActivity) {
        this.activity = licaiProductActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Message msg = new Message();
        msg.what = 100;
        this.activity.selfhandler.sendMessage(msg);
    }
}
