/*
 * Confirmation screen for a phone top-up paid with points. process reads the point cost, phone,
 * amount and product id from the intent and shows them with the user's current point balance. The
 * confirm button compares that balance with the cost. When the balance is enough, it sets
 * Constants.SENDTYPE to 3 and forwards the values to SendValidateCodeActivity; otherwise it shows
 * an alert that includes the balance. response only calls the base class.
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

/**
 * 确认信息界面
 */

public class ConfirmFillingCallInfoActivity extends BaseActivity implements
View.OnClickListener, HttpDataHandler{
	/**
	 * Read as a double extra and truncated to int, so 1999.9 becomes 1999.
	 */
	private int scoreNum;
	private String phone;
	private String money = "";
	private String prodId = "";

	//注销前清除页面上的用户信息
	static void clearLoginState(ConfirmFillingCallInfoActivity activity) {
		activity.clearUserInfo();
	}
	
	//初始化布局文件
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_confirm_filling_call_page;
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
		//退出
		findViewById(R.id.common_but_log_off).setOnClickListener(new ConfirmCallLogOffClickListener(this));
	}

	//处理按钮点击事件
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.dealer_login:
			// When the stored score is null or empty, the click does nothing: there is no alert
			// and no navigation.
			if (UserInfoCommon.getInstance(this).getUserScore() != null && !"".equals(UserInfoCommon.getInstance(this).getUserScore())) {
				// The balance is parsed as a double and compared with the int cost, and an equal
				// value is enough: a balance of "500.0" against a cost of 500 passes.
				if (Double.parseDouble(UserInfoCommon.getInstance(this).getUserScore()) >= scoreNum) {
					Intent intent = new Intent();
					intent.putExtra("scoreNum", scoreNum+"");
					intent.putExtra("phone", phone);
					intent.putExtra("money", money);
					intent.putExtra("prodId", prodId);
					// The product name is the money value, a unit text, and the cost in brackets;
					// money "50" with cost 5000 gives "50", the unit, then "(5000)".
					intent.putExtra("productName", money+"\u5143"+"("+scoreNum+")");//商品名称
					intent.putExtra("productScore", scoreNum+"");//兑换积分
					// SENDTYPE is a shared static, set before starting the next screen; this
					// screen uses 3 and the fuel-card screen uses 4.
					Constants.SENDTYPE = 3;
					intent.setClass(this, SendValidateCodeActivity.class);
					startActivity(intent);
				} else {
				    dialogTools.showOneButtonAlertDialog("\u62b1\u6b49\uff0c\u60a8\u7684\u79ef\u5206\u4f59\u989d\u4e0d\u8db3\u3002\u60a8\u5f53\u524d\u7684\u79ef\u5206\u4f59\u989d\u4e3a"+UserInfoCommon.getInstance(this).getUserScore()+"\u5206\u3002", this,false);
				}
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
			scoreNum = (int) getIntent().getDoubleExtra("scoreNum", 0d);
			phone = getIntent().getStringExtra("phone");
			money = getIntent().getStringExtra("money");
			// The product id arrives under "selectProdId" but is forwarded under "prodId".
			prodId = getIntent().getStringExtra("selectProdId");
			((TextView) findViewById(R.id.exchange_score)).setText(CommonHelper.format(scoreNum)+"\u5206");
			((TextView) findViewById(R.id.confirm_call_phone_numbert)).setText(phone);
			((TextView) findViewById(R.id.confirm_call_phone_cost)).setText(money+"\u5143");
		}
		//积分余额
		((TextView) findViewById(R.id.credit_value_textView)).setText(Html.fromHtml("<font color='#4F5257'>\u60a8\u7684\u79ef\u5206\u4f59\u989d\u4e3a</font>" + "<font color='#dd5522'>" + CommonHelper.formatWithThousandSeparatorAndDecimalPoint(UserInfoCommon.getInstance(this).getUserScore()) + "</font>" + "<font color='#4F5257'>\u5206</font>"));
	}
	
	//服务器数据返回处理
	@Override
	public void response(int status, Object data, int extra, int requestId) {
		super.response(status, data, extra, requestId);
	}
}
