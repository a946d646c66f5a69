/*
 * Dials the stored PinganPhone's number with ACTION_CALL, started from the adapter's activity.
 */
package com.pingan.pinganhui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pingan.pinganhui.bean.PinganPhone;

final class PinganPhoneClickListener implements View.OnClickListener {
	final PinganPhoneAdapter adapter;

	PinganPhoneClickListener(PinganPhoneAdapter adapter, PinganPhone phone) {
		this.adapter = adapter;
		this.phone = phone;
	}

	private final PinganPhone phone;

	@Override
	public final void onClick(View view) {
		// Each comma becomes four, so "123,4" dials as "tel:123,,,,4"; getPhone() must not return
		// null here.
		Uri uri = Uri.parse("tel:" + phone.getPhone().replace(",", ",,,,"));
		Intent intent = new Intent(Intent.ACTION_CALL, uri);
		adapter.activity.startActivity(intent);
	}
}
