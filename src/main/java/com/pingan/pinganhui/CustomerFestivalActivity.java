/*
 * A page with three activity links. On open, if a member is logged in and that member id's flag in
 * the "CustomerFestivalActivity.Festival_Statistics" preferences is not set, it posts one
 * statistics request to the pinganhui_base_url address. response handles only replies tagged
 * FESTIVAL_STATISTICS: on status code "0000" it sends festivalHandler a message whose arg1 is that
 * tag. Replies with any other request id go to the base class.
 */
package com.pingan.pinganhui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.common.UserInfoCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服节：三个活动链接；登录的会员第一次打开时向服务器记一条统计（每个会员只记一次）
 */
public class CustomerFestivalActivity extends BaseActivity {

	/**
	 * 统计请求的编号，成功后也以它作为消息的arg1
	 */
	private static final int FESTIVAL_STATISTICS = 5;

	/**
	 * Messages go to a FestivalStatisticsHandler callback that holds this activity. They are
	 * handled on the looper of the thread that created the activity.
	 */
	private final Handler festivalHandler = new Handler(new FestivalStatisticsHandler(this));

	@Override
	protected int initPageLayoutID() {
		return R.layout.customer_festival;
	}

	@Override
	protected void initPageView() {
		findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title)).setText(R.string.customer_festival_title);
	}

	@Override
	protected void initPageViewListener() {
		// The flag is cleared before super.initPageViewListener runs, so the base class already
		// sees it as false.
		isHaveLoginPopup = false;
		super.initPageViewListener();
		findViewById(R.id.activity_1).setOnClickListener(new FestivalFirstLinkClickListener(this));
		findViewById(R.id.activity_2).setOnClickListener(new FestivalSecondLinkClickListener(this));
		findViewById(R.id.activity_3).setOnClickListener(new FestivalThirdLinkClickListener(this));
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		UserInfoCommon userInfoCommon = UserInfoCommon.getInstance(this);
		if (!userInfoCommon.isLogined()) {
			return;
		}
		String memberId = userInfoCommon.getUserInfo().getMemberId();
		// 本会员已记过
		if (getSharedPreferences("CustomerFestivalActivity.Festival_Statistics", 0).getBoolean(memberId, false)) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("act", "festival");
		params.put("st", "addStatistics");
		params.put("uid", memberId);
		new CommonNetHelper(this).requestNetData(params,
				UrlUtils.getUrlFromMap(getApplicationContext(), "pinganhui_base_url"), FESTIVAL_STATISTICS, null, this);
	}

	@Override
	public void response(int responseCode, Object responseObject, int requestLength, int requestid) {
		if (requestid != FESTIVAL_STATISTICS) {
			super.response(responseCode, responseObject, requestLength, requestid);
			return;
		}
		if (responseObject != null) {
			try {
				// The reply body arrives as raw bytes and is decoded with the platform default
				// charset; a reply that is not JSON only prints a stack trace.
				JSONObject json = new JSONObject(new String((byte[]) responseObject));
				if ("0000".equals(json.optString("statusCode"))) {
					Message msg = Message.obtain(festivalHandler);
					msg.arg1 = FESTIVAL_STATISTICS;
					festivalHandler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
