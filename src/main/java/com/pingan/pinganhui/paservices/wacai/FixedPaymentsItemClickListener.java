/*
 * Opens FixedPaymentAddOrEditActivity for the tapped row and passes the FixedRecord under the
 * extra key "fixedrecord". The cast requires the manager's adapter to return a FixedRecord for
 * that position, and putExtra requires the record to be Parcelable or Serializable.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.paservices.wacai.data.FixedRecord;

final class FixedPaymentsItemClickListener implements AdapterView.OnItemClickListener {
    final FixedPaymentsManager manager;

    FixedPaymentsItemClickListener(FixedPaymentsManager fixedpaymentsmanager) {
        manager = fixedpaymentsmanager;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        FixedRecord record = (FixedRecord) manager.adapter.getItem(i);
        manager.startActivity(new Intent(manager, FixedPaymentAddOrEditActivity.class).putExtra(
                "fixedrecord", record));
    }
}
