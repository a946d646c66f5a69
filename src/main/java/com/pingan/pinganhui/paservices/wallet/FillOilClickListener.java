/*
 * Click listener that, for any view it is attached to, calls initData on the FillOilActivity and
 * then shows its log-off alert dialog.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;

final class FillOilClickListener implements View.OnClickListener {

    final FillOilActivity activity;

    FillOilClickListener(FillOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.initData();
        activity.showLogOffAlertDialog();
    }

}
