/*
 * Shows a fixed layout; its close button's behaviour is in PAWeixinCloseListener.
 */
package com.pingan.pinganhui;

import android.app.Activity;
import android.os.Bundle;

/**
 * 官方微信：公众号的二维码和关注方法，关闭按钮回到服务热线
 */
public class PAWeixinActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pa_weixin);
		findViewById(R.id.weixin_close).setOnClickListener(new PAWeixinCloseListener(this));
	}
}
