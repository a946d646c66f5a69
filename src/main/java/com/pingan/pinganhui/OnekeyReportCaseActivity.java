/*
 * A page of three entries, each of which starts a phone call. The BaseActivity hooks supply the
 * layout, show the back button and register this activity as the click listener for the entries.
 * Clicks on any other view are passed to the base class.
 */
package com.pingan.pinganhui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pingan.pinganhui.base.BaseActivity;

/**
 * 一键报案：拨打110（报警）、120（急救）、95511（报案热线）
 */
public class OnekeyReportCaseActivity extends BaseActivity {

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_onekeyreport;
	}

	@Override
	protected void initPageView() {
		findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_onekeyreport)).setText(R.string.pa_services_auto_report);
	}

	@Override
	protected void initPageViewListener() {
		// Set before the super call, so the flag is already false while the base method runs.
		isHaveLoginPopup = false;// 不加载登录框
		super.initPageViewListener();
		findViewById(R.id.lv_110).setOnClickListener(this);
		findViewById(R.id.lv_120).setOnClickListener(this);
		findViewById(R.id.tv_95511).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lv_110:
			call("110");
			break;
		case R.id.lv_120:
			call("120");
			break;
		case R.id.tv_95511:
			call("95511");
			break;
		default:
			// Any other view id, not one of the three numbers, is handled by BaseActivity.
			super.onClick(v);
			break;
		}
	}

	/**
	 * 直接拨号
	 */
	private void call(String number) {
		// ACTION_CALL places the call without showing the dialer and needs the CALL_PHONE
		// permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		startActivity(intent);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
	}
}
