/*
 * Confirmation screen for a fuel-card top-up paid with points, where all order fields travel in
 * one HashMap under the intent extra "map". process shows the points, phone, amount, card number
 * and contact name from that map, plus the user's balance. The confirm button forwards the same
 * map to SendValidateCodeActivity with Constants.SENDTYPE 4 when the balance covers purPoints.
 * When it does not, nothing is shown.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pingan.common.tools.CommonHelper;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.common.Constants;
import com.pingan.pinganhui.common.UserInfoCommon;

import java.util.HashMap;

/**
 * 确认信息界面
 */

public class ConfirmFillingOilInfoActivity extends BaseActivity implements
View.OnClickListener, HttpDataHandler{
	/**
	 * Stays null until process reads the intent; onClick reads purPoints from it.
	 */
	private HashMap<String, String> orderInfo = null;
	/**
	 * Both formats put a unit after an already formatted number, for example "1,000" followed by
	 * the unit.
	 */
	private final String yuanFormat = "%s\u5143";
	private final String fenFormat = "%s\u5206";

	//注销前清除页面上的用户信息
	static void clearLoginState(ConfirmFillingOilInfoActivity activity) {
		activity.clearUserInfo();
	}
	
	//初始化布局文件
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_confirm_filling_oil_page;
	}
	
	//初始化页面控件
	@Override
	protected void initPageView() {
		super.initPageView();
		findViewById(R.id.common_but_back).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.common_txt_tittle)).setText("\u786e\u8ba4\u4fe1\u606f");
	}
	
	//初始化点击监听器事件
	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		findViewById(R.id.dealer_login).setOnClickListener(this);
		findViewById(R.id.dealer_login).setOnClickListener(this);
		findViewById(R.id.common_but_log_off).setOnClickListener(new ConfirmOilLogOffClickListener(this));
	}

	//处理按钮点击事件
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.dealer_login:
			String userScore = UserInfoCommon.getInstance(this).getUserScore();
			// The checks short-circuit, so a null or empty score is never parsed. Both sides are
			// parsed as doubles, so a balance of "1000" covers a cost of "999.5".
			if (userScore != null && userScore.length() > 0 && Double.parseDouble(userScore) >= Double.parseDouble(orderInfo.get("purPoints"))) {
				Intent intent = new Intent();
				intent.setClass(ConfirmFillingOilInfoActivity.this, ConfirmFillingOilInfoActivity.class);
				// The whole map travels on under the same "map" key that process reads.
				intent.putExtra("map", orderInfo);				
				Constants.SENDTYPE = 4;
				intent.setClass(this, SendValidateCodeActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
	//页面元素初始化
	@Override
	protected void process(Bundle bundle) {
		if (getIntent() != null) {
			// The map must hold purPoints, mobilePhoneNo, submitAmount, cardNumber and contactName
			// for the display, and purPoints again for onClick.
			orderInfo = (HashMap<String, String>) getIntent().getSerializableExtra("map");
			((TextView) findViewById(R.id.exchange_score)).setText(String.format(fenFormat, CommonHelper.formatWithThousandSeparator(orderInfo.get("purPoints"))));
			((TextView) findViewById(R.id.confirm_call_phone_numbert)).setText(orderInfo.get("mobilePhoneNo"));
			((TextView) findViewById(R.id.confirm_call_phone_cost)).setText(String.format(yuanFormat, CommonHelper.formatWithThousandSeparator(orderInfo.get("submitAmount"))));
			((TextView) findViewById(R.id.summary_account_textView)).setText(orderInfo.get("cardNumber"));
			((TextView) findViewById(R.id.contact_name_textView)).setText(orderInfo.get("contactName"));
		}
		((TextView) findViewById(R.id.credit_value_textView)).setText(Html.fromHtml("<font color='#4F5257'>\u60a8\u7684\u79ef\u5206\u4f59\u989d\u4e3a</font>" + "<font color='#dd5522'>" + CommonHelper.formatWithThousandSeparatorAndDecimalPoint(UserInfoCommon.getInstance(this).getUserScore()) + "</font>" + "<font color='#4F5257'>\u5206</font>"));
	}
}
