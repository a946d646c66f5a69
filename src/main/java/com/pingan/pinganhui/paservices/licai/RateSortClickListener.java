/*
 * Rate sort button handler: posts message 101 to the activity's selfhandler, a code
 * ProductListMessageHandler treats as the rate sort toggle, flipping direction on each click.
 */
package com.pingan.pinganhui.paservices.licai;

import android.os.Message;
import android.view.View;

final class RateSortClickListener implements View.OnClickListener {
    final LicaiProductActivity activity;

    RateSortClickListener(LicaiProductActivity licaiProductActivity) {
        this.activity = licaiProductActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Message msg = new Message();
        msg.what = 101;
        this.activity.selfhandler.sendMessage(msg);
    }
}
