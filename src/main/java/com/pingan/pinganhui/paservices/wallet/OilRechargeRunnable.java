/*
 * Shows the completion dialog after an oil card recharge, offering either HomeActivity or another
 * FillOilActivity recharge, then logs a TCAgent event tagged with the user's login id and the
 * activity's orderNum.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;

import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

final class OilRechargeRunnable implements Runnable {
	final SendValidateCodeActivity activity;

	OilRechargeRunnable(SendValidateCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.dialogTools.showTwoButtonAlertDialog("您已完成油卡充值，请等待充值成功短信提醒。", activity, "返回首页", "继续充值", new Intent(activity, HomeActivity.class), new Intent(activity, FillOilActivity.class));

		// orderNum is read when run executes, so it must be set before this runnable runs.
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", UserInfoCommon.getInstance(activity.getApplicationContext()).getUserInfo().getLoginId());
		map.put("orderId", activity.orderNum);
		
		TCAgent.onEvent(activity, "10401", "积分充油卡_提交", map);
	}
}
