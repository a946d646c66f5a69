/*
 * Phone list page. initPageView builds the list from what PinganPhoneManager has saved, and
 * process then asks the server for a new copy.
 */
package com.pingan.pinganhui;

import android.os.Bundle;
import android.widget.ListView;

import com.pingan.pinganhui.adapter.PinganPhoneAdapter;
import com.pingan.pinganhui.base.BaseNavigateActivity;

/**
 * 服务热线：点电话拨号，点官方微信打开微信页面；每次打开时从服务器刷新电话列表
 */
public class PinganPhoneActivity extends BaseNavigateActivity {

	private PinganPhoneManager phoneManager;

	@Override
	protected void initPageView() {
		super.initPageView();
		phoneManager = new PinganPhoneManager(this);
		ListView listView = (ListView) findViewById(R.id.listView);
		// The adapter gets the list as read now, from the last saved server reply; the request
		// made in process does not change it.
		listView.setAdapter(new PinganPhoneAdapter(this, phoneManager.getPhones()));
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.main;
	}

	@Override
	protected void process(Bundle param) {
		super.process(param);
		phoneManager.requestPhoneNames();
	}
}
