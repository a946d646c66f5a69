/*
 * Shows one delivery address whose fields arrive as string extras of the launching intent, and
 * opens NewAddressActivity with those same extras so the address can be edited. The page makes no
 * requests of its own: the Handler and HTTP callbacks are empty, and all the work happens in
 * process, which fills the text views, and in onClick.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;

public class AddressDetailsActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener, HttpDataHandler {

	@Override
	protected int initPageLayoutID() {
		return R.layout.address_details;
	}

	@Override
	protected void initPageView() {
		isHaveLoginPopup = false;
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		// Only the edit button is wired here; onClick picks it out by its id.
		findViewById(R.id.address_edit).setOnClickListener(this);
	}

	/**
	 * 显示地址列表传来的地址
	 */
	@Override
	protected void process(Bundle bundle) {
		Intent intent = getIntent();
		// Each view reads one extra by key; the region line joins province, city and area with
		// single spaces into one string.
		if (intent != null) {
			((TextView) findViewById(R.id.detail_name)).setText(intent.getStringExtra("name"));
			((TextView) findViewById(R.id.detail_mobile)).setText(intent.getStringExtra("mobile"));
			((TextView) findViewById(R.id.detail_phone)).setText(intent.getStringExtra("phone"));
			((TextView) findViewById(R.id.detail_region)).setText(intent.getStringExtra("province") + " "
					+ intent.getStringExtra("city") + " " + intent.getStringExtra("area"));
			((TextView) findViewById(R.id.detail_street)).setText(intent.getStringExtra("address"));
			((TextView) findViewById(R.id.detail_zipcode)).setText(intent.getStringExtra("zipcode"));
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false leaves every message unhandled.
		return false;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.address_edit) {
			// 编辑：把这条地址交给新建地址页（type 1）
			Intent intent = new Intent(this, NewAddressActivity.class);
			// Copies every extra of this page's intent, so the edit page gets the same address
			// fields shown here, with type 1 added on top.
			intent.putExtras(getIntent());
			intent.putExtra("type", 1);
			startActivity(intent);
		}
	}

	@Override
	public void response(int requestId, Object data, int resultCode,
			int totalSize) {
	}

}
