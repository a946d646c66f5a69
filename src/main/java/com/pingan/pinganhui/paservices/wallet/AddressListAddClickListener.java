/*
 * Click handler on the address list screen that starts the new-address screen; the list activity
 * is not finished, so it stays on the back stack.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.view.View;

final class AddressListAddClickListener implements View.OnClickListener {
    final AddressListActivity activity;

    AddressListAddClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, NewAddressActivity.class);
        this.activity.startActivity(intent);
    }
}
