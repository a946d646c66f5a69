/*
 * Confirm-button handler for the success dialog built by the address handler; the activity's
 * address type decides how the new-address screen is left.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.view.View;

final class AddressResultClickListener implements View.OnClickListener {
    final AddressHandler handler;

    AddressResultClickListener(AddressHandler addressHandler) {
        this.handler = addressHandler;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 and 1 start the address list with two launch flags and finish this screen; type
        // 2 sets result code 3 for the caller and finishes. Any other type only dismisses the
        // dialog.
        if (this.handler.activity.addressType == 0 || 1 == this.handler.activity.addressType) {
            Intent intent = new Intent(this.handler.activity, AddressListActivity.class);
            intent.setFlags(67108864);
            intent.addFlags(536870912);
            this.handler.activity.startActivity(intent);
            this.handler.activity.finish();
        } else if (2 == this.handler.activity.addressType) {
            Intent aIntent = new Intent(this.handler.activity, AffirmActivity.class);
            this.handler.activity.setResult(3, aIntent);
            this.handler.activity.finish();
        }
        this.handler.activity.confirmDialog.dismiss();
    }
}
