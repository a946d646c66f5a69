/*
 * Adapter that turns PreferentialMerchantBean.Merchant entries into list rows. getView fills the
 * text fields and hides the coupon mark and the distance when they are missing. It picks an image
 * URL, the thumbnail first and then an entry of imageUrlMap, resolves it through
 * WLTTools.getCMSURL and passes it to the activity's inflateImage. The address view gets a
 * PreferentialMapClickListener carrying the parsed coordinates and the merchant name.
 */
package com.pingan.pinganhui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.common.tools.CommonHelper;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.PreferentialMerchantBean;
import com.pingan.pinganhui.paservices.wallet.PreferentialMerchantActivity;
import com.pingan.pinganhui.util.WLTTools;

import java.util.ArrayList;

/**
 * 特惠商户列表：每行显示商户名、地址、优惠说明和距离；点击地址在地图上查看商户位置，
 * 点击整行由列表的 OnItemClickListener 打开商户详情。
 */
public class PreferentialMerchantAdapter extends BaseAdapter {

	final PreferentialMerchantActivity activity;

	private final ArrayList<PreferentialMerchantBean.Merchant> merchants;

	public PreferentialMerchantAdapter(PreferentialMerchantActivity activity,
			ArrayList<PreferentialMerchantBean.Merchant> merchants) {
		this.activity = activity;
		this.merchants = merchants;
	}

	@Override
	public int getCount() {
		return merchants == null ? 0 : merchants.size();
	}

	@Override
	public Object getItem(int position) {
		return merchants.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// No holder is kept, so the child views are looked up again on every bind.
			convertView = activity.getLayoutInflater().inflate(R.layout.merchants_list_item, parent, false);
		}
		PreferentialMerchantBean.Merchant merchant = merchants.get(position);
		ImageView logo = (ImageView) convertView.findViewById(R.id.logo);
		TextView address = (TextView) convertView.findViewById(R.id.address);
		TextView distance = (TextView) convertView.findViewById(R.id.distance);
		((TextView) convertView.findViewById(R.id.name)).setText(merchant.merchantName);
		((TextView) convertView.findViewById(R.id.summary)).setText(merchant.merchantSummary);
		((TextView) convertView.findViewById(R.id.coupon)).setText(merchant.merchantCoupon);
		address.setText(merchant.merchantAddress);
		// 没有优惠时隐藏优惠标记
		convertView.findViewById(R.id.coupon_circles).setVisibility(
				TextUtils.isEmpty(merchant.merchantCoupon) ? View.GONE : View.VISIBLE);
		// 距离（公里）只在定位成功时返回
		if (TextUtils.isEmpty(merchant.distance)) {
			distance.setVisibility(View.GONE);
		} else {
			try {
				// The value is in kilometres and formatDistance gets metres, e.g. "1.5" becomes
				// 1500.0.
				distance.setText(CommonHelper.formatDistance(Double.parseDouble(merchant.distance) * 1000));
				distance.setVisibility(View.VISIBLE);
			} catch (NumberFormatException e) {
				// A distance that is not a number hides the field instead of showing raw text.
				distance.setVisibility(View.GONE);
			}
		}
		// 缩略图优先，没有时用480x800的商户图片
		String imageUrl = merchant.merchantThumbnail;
		if (TextUtils.isEmpty(imageUrl) && merchant.imageUrlMap != null) {
			// Used only when there is no thumbnail; a missing key leaves imageUrl null.
			imageUrl = merchant.imageUrlMap.get("merchant_img_480x800");
		}
		// An empty URL is passed on unchanged, so inflateImage gets null or "".
		if (!TextUtils.isEmpty(imageUrl)) {
			imageUrl = WLTTools.getCMSURL(activity, imageUrl);
		}
		// The background is reset to the placeholder on every bind, before the new image is
		// requested.
		logo.setBackgroundResource(R.drawable.image_normal);
		activity.inflateImage(imageUrl, logo, R.drawable.image_normal);

		double longitude = 0.0d;
		double latitude = 0.0d;
		// Any parse failure sets both values to 0, even if one parsed; e.g. longitude "121.47"
		// with a null latitude gives 0.0 and 0.0.
		try {
			longitude = Double.parseDouble(merchant.longitude);
			latitude = Double.parseDouble(merchant.latitude);
		} catch (Exception e) {
			longitude = 0.0d;
			latitude = 0.0d;
		}
		// A new listener per bind, so a reused row always opens the merchant it now shows.
		address.setOnClickListener(new PreferentialMapClickListener(this, longitude, latitude,
				merchant.merchantName));
		return convertView;
	}
}
