/*
 * Click handler on the product list screen that opens MyFocusActivity; no extras are put on the
 * intent.
 */
package com.pingan.pinganhui.paservices.licai;

import android.content.Intent;
import android.view.View;

final class OpenFocusClickListener implements View.OnClickListener {
    final LicaiProductActivity activity;

    OpenFocusClickListener(LicaiProductActivity licaiProductActivity) {
        this.activity = licaiProductActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, MyFocusActivity.class);
        this.activity.startActivity(intent);
    }
}
