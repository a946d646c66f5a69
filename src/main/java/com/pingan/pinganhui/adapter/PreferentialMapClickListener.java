/*
 * Opens MyMapActivity for one merchant, passing its longitude, latitude and store name as extras,
 * then records an analytics event through TCAgent.
 */
package com.pingan.pinganhui.adapter;

import android.content.Intent;
import android.view.View;

import com.pingan.pinganhui.MyMapActivity;
import com.tendcloud.tenddata.TCAgent;

final class PreferentialMapClickListener implements View.OnClickListener {
	final PreferentialMerchantAdapter adapter;

	PreferentialMapClickListener(PreferentialMerchantAdapter adapter,
			double longitude, double latitude, String storeName) {
		this.adapter = adapter;
		this.longitude = longitude;
		this.latitude = latitude;
		this.storeName = storeName;
	}

	private final double longitude;

	private final double latitude;

	private final String storeName;

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity, MyMapActivity.class);
		intent.putExtra("longitude", longitude);
		intent.putExtra("latitude", latitude);
		// A null store name is sent as an empty string, so the storeName extra is always present.
		if (storeName != null) {
			intent.putExtra("storeName", storeName);
		} else {
			intent.putExtra("storeName", "");
		}
		adapter.activity.startActivity(intent);
		TCAgent.onEvent(adapter.activity, "10805", "特惠商户_店面位置");
	}
}
