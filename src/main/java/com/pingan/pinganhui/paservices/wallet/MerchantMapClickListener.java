/*
 * Opens MyMapActivity for one merchant row. It passes the coordinates captured at bind time as the
 * "longitude" and "latitude" extras, and adds "storeName" only when the name is non-null. The
 * activity used to start it is reached through the adapter.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.view.View;

import com.pingan.pinganhui.MyMapActivity;

final class MerchantMapClickListener implements View.OnClickListener {

    final MerchantListAdapter adapter;

    /**
     * These values are fixed when the row is bound, and they are 0.0 when the coordinates failed
     * to parse.
     */
    private final double longitude;

    private final double latitude;

    private final String merchantName;

    MerchantMapClickListener(MerchantListAdapter merchantListAdapter, double longitude, double latitude, String merchantName) {
        this.adapter = merchantListAdapter;
        this.longitude = longitude;
        this.latitude = latitude;
        this.merchantName = merchantName;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, MyMapActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        if (this.merchantName != null) {
            intent.putExtra("storeName", merchantName);
        }
        adapter.activity.startActivity(intent);
    }
}
