/*
 * Retry handler on the product list: calls requestData again, the same call the start-up runnable
 * makes, to fetch the list anew.
 */
package com.pingan.pinganhui.paservices.licai;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final LicaiProductActivity activity;

    RefreshClickListener(LicaiProductActivity licaiProductActivity) {
        this.activity = licaiProductActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.requestData();
    }
}
