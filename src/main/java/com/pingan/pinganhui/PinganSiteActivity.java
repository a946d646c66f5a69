/*
 * Shows the main layout and opens WebViewActivity when either of two rows is tapped, passing a
 * row-specific "type" number plus isHideAddButton set to true. The other lifecycle hooks only
 * defer to BaseNavigateActivity.
 */
package com.pingan.pinganhui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pingan.pinganhui.base.BaseNavigateActivity;

public class PinganSiteActivity extends BaseNavigateActivity implements
		View.OnClickListener {

	@Override
	protected int initPageLayoutID() {
		return R.layout.main;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		// Both rows route to this activity's onClick, which tells them apart by view id.
		findViewById(R.id.layout_site_yinhang).setOnClickListener(this);
		findViewById(R.id.layout_site_pinganhui).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The base class gets every click first, before the row checks.
		super.onClick(v);
		// Stays null for any other view id, so no activity is started then.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.layout_site_yinhang:
			intent = new Intent();
			intent.setClass(getApplicationContext(), WebViewActivity.class);
			// Only this number differs between the two branches (7 here, 8 below).
			intent.putExtra("type", 7);
			intent.putExtra("isHideAddButton", true);
			startActivity(intent);
			break;
		case R.id.layout_site_pinganhui:
			intent = new Intent();
			intent.setClass(getApplicationContext(), WebViewActivity.class);
			intent.putExtra("type", 8);
			intent.putExtra("isHideAddButton", true);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		super.process(savedInstanceState);
	}
}
