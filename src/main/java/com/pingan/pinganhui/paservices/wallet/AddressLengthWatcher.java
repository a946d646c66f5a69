/*
 * Watches the detail-address field and, after each edit, sets the tip text under it to an error
 * when the text is too long or clears it otherwise.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.pingan.pinganhui.R;

final class AddressLengthWatcher implements TextWatcher {
    final NewAddressActivity activity;

    AddressLengthWatcher(NewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int len = editable.length();
        // The limit is strict: 100 characters clears the tip and 101 shows the error. The watcher
        // only warns and never trims the text.
        if (len > 100) {
            ((TextView) this.activity.findViewById(R.id.list_item_address_detail_tip)).setText("地址错误,长度不可超过100位字符");
        } else {
            ((TextView) this.activity.findViewById(R.id.list_item_address_detail_tip)).setText("");
        }
    }

    /**
     * These two callbacks are required by TextWatcher and are left empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
