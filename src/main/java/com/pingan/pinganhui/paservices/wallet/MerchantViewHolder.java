/*
 * Caches the child views of one merchant row, so MerchantListAdapter looks them up once per
 * inflated view and then reuses them through the view tag.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class MerchantViewHolder{

    final MerchantListAdapter adapter;

    MerchantViewHolder(MerchantListAdapter merchantListAdapter) {
        this.adapter = merchantListAdapter;
        // Every view field starts out null, and the adapter fills each one right after
        // construction.
        logo = null;
        name = null;
        address = null;
        summary = null;
        coupon = null;
        distance = null;
    }

    ImageView logo;

    public LinearLayout layout;

    TextView name;

    TextView address;

    TextView summary;

    TextView coupon;

    TextView distance;
}
