/*
 * Applies the SMS code flow on the handler's thread: countdown ticks and the finish state from
 * ValidateCodeCountdownTask, the masked-number tip plus countdown start after a code is sent, and
 * result dialogs for lottery or phone bill submissions and errors. Each message is matched on its
 * what code.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

final class ValidateCodeHandlerCallback implements Handler.Callback {
	final SendValidateCodeActivity activity;

	ValidateCodeHandlerCallback(SendValidateCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		// Messages arriving after exit are ignored.
		if (activity.mIsExit) return false;
		
		// The analytics map is built for every message but used only by the 4444 and 5555
		// branches.
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", UserInfoCommon.getInstance(activity.getApplicationContext()).getUserInfo().getLoginId());
		map.put("orderId", activity.orderNum);

		if (msg.what == activity.maxRetry) {
			activity.countdownView.setText(Html.fromHtml("<font color='#439052'>" + activity.countdownSeconds + "秒</font>"));
		}
		else if (msg.what == activity.retryCount) {
			// When the countdown ends, the resend layout becomes clickable again and the text
			// colors change to show it.
			activity.timerRunning = false;

			activity.colorStates = activity.resources.getColorStateList(R.color.grey);
			activity.resendView.setTextColor(activity.colorStates);	
			activity.colorStates = activity.resources.getColorStateList(R.color.darkred);
			activity.countdownView.setTextColor(activity.colorStates);	
			activity.findViewById(R.id.resend_layout).setClickable(true);

		}
		else if (msg.what == 111111) {
			// The number is masked to its first three and last four characters, so 01234567890
			// becomes 012****7890; userMobile needs at least 11 characters.
			activity.tipView.setText(Html.fromHtml("<font color='#999999'>短信验证码已经发送到：</font><font color='#dd5522'>" + activity.userMobile.substring(0, 3) + "****" + activity.userMobile.substring(7, 11) + "</font><font color='#999999'>，如果60秒内没收到，请点击重新获取。</font>"));
			activity.tipView.setVisibility(View.VISIBLE);
			activity.colorStates = activity.resources.getColorStateList(R.color.lightgrey);
			activity.countdownView.setTextColor(activity.colorStates);	
			activity.resendView.setTextColor(activity.colorStates);
			activity.startCountdown();
		}
		else if (msg.what == 2222 || msg.what == 3333) {
		}
		else if (msg.what == 4444) {
			activity.dialogTools.showTwoButtonAlertDialog("您已成功参与抽奖，祝您好运。", activity, "返回首页", "继续抽奖", new Intent(activity, HomeActivity.class), new Intent(activity, ScoreLotteryActivity.class));
			TCAgent.onEvent(activity, "10309", "积分抽奖_提交", map);
		}
		else if (msg.what == 5555) {
			activity.dialogTools.showTwoButtonAlertDialog("您已成功完成手机话费充值。", activity, "返回首页", "继续充值", new Intent(activity, HomeActivity.class), new Intent(activity, FillCallsActivity.class));
			TCAgent.onEvent(activity, "10203", "积分充话费_提交", map);
		}
		else if (msg.what == 6666) {
			activity.dialogTools.showOneButtonAlertDialog(activity.errorMessage, activity, false);
		}
		
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
