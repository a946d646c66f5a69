/*
 * Binds the activity's merchants list to merchants_list_item rows. Each inflated row keeps a
 * MerchantViewHolder in its tag for reuse. Every bind fills the name, address, summary, coupon and
 * distance, starts the logo load through the activity, and attaches a MerchantMapClickListener
 * that carries that merchant's coordinates. The list is filled elsewhere, and MerchantsHandler
 * calls notifyDataSetChanged after it grows.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.common.tools.CommonHelper;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.OtherPreferentialMerchantsBean.OtherPreferentialMercantDetailBean;

// adapter
final class MerchantListAdapter extends BaseAdapter {
    final OtherPreferentialMerchantsActivity activity;
    /**
     * merchant and holder are reassigned on every getView call, so they only describe the row
     * bound last.
     */
    OtherPreferentialMercantDetailBean merchant;
    MerchantViewHolder holder;

    MerchantListAdapter(OtherPreferentialMerchantsActivity otherpreferentialmerchantsactivity) {
        super();
        this.activity = otherpreferentialmerchantsactivity;
    }


    @Override
    public final int getCount() {
        // The count is read live from the activity's list, so new merchants show up as rows once
        // the adapter is notified.
        return activity.merchants.size();
    }


    @Override
    public final Object getItem(int position) {
        return null;
    }


    @Override
    public final long getItemId(int position) {
        return position;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View contentView = convertView;

        // Passing parent with false applies the row's layout parameters without attaching it,
        // because the list attaches the returned view itself.
        if (contentView == null) {
            contentView = activity.getLayoutInflater().inflate(
                    R.layout.merchants_list_item, parent, false);
            holder = new MerchantViewHolder(this);

            holder.name = (TextView) contentView.findViewById(R.id.name);
            holder.coupon = (TextView) contentView.findViewById(R.id.coupon);
            holder.address = (TextView) contentView
                    .findViewById(R.id.address);
            holder.summary = (TextView) contentView
                    .findViewById(R.id.summary);
            holder.distance = (TextView) contentView
                    .findViewById(R.id.distance);
            holder.logo = (ImageView) contentView.findViewById(R.id.logo);
            holder.layout = (LinearLayout) contentView.findViewById(R.id.layout);

            contentView.setTag(holder);
        } else {
            // A recycled row still shows the previous merchant's logo, so it is set back to
            // image_normal before the new image loads.
            holder = (MerchantViewHolder) contentView.getTag();
            holder.logo.setBackgroundResource(R.drawable.image_normal);
        }

        merchant = activity.merchants.get(position);

        holder.name.setText(merchant.merchantName);
        if (!"".equals(merchant.merchantAddress)) {
            holder.address.setText(merchant.merchantAddress);
        } else {
            holder.address.setText(merchant.merchantAddress);
        }

        holder.summary.setText(merchant.specialSummary);

        holder.coupon.setText(merchant.merchantCoupon);
        // coupon_circles is looked up on each bind instead of being kept in the holder, and it is
        // hidden when the coupon is empty.
        if (TextUtils.isEmpty(merchant.merchantCoupon)) {
            contentView.findViewById(R.id.coupon_circles).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.coupon_circles).setVisibility(View.VISIBLE);
        }

        // Distance shows only when both distance and cityId are set. The value is multiplied by
        // 1000 before formatting, so "1.5" becomes 1500.0.
        if (TextUtils.isEmpty(merchant.distance) || TextUtils.isEmpty(merchant.cityId)) {
            holder.distance.setVisibility(View.GONE);
        } else {
            holder.distance.setText(CommonHelper.formatDistance(Double.parseDouble(merchant.distance) * 1000));
            holder.distance.setVisibility(View.VISIBLE);
        }

        this.activity.inflateImage(OtherPreferentialMerchantsActivity.getMerchantImageUrl(this.activity, merchant), holder.logo, R.drawable
                .image_normal);
        String merchantName;
        merchantName = merchant.merchantName;
        double longitude = 0.0d;
        double latitude = 0.0d;
        // jingdu is parsed as longitude and weidu as latitude. If either parse fails, including on
        // a null string, both end up at 0.0: the catch clears longitude, and latitude is only
        // assigned once both parses succeed.
        try {
            String jingdu = merchant.jingdu;
            String weidu = merchant.weidu;
            longitude = Double.parseDouble(jingdu);
            latitude = Double.parseDouble(weidu);
        } catch (Exception e) {
            longitude = 0.0d;
        }
        // Each bind creates a new listener holding this row's values, so a recycled row opens its
        // current merchant. Both the whole layout and the address text open it.
        MerchantMapClickListener onclickListener = new MerchantMapClickListener(this, longitude,
                latitude, merchantName);
        holder.layout
                .setOnClickListener(onclickListener);
        holder.address
                .setOnClickListener(onclickListener);

        return contentView;
    }
}
