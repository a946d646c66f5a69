/*
 * Dispatches registration-screen events on msg.arg1, not msg.what. Codes 2, 4, 9 and 17 each show
 * a non-cancelable common dialog whose confirm button gets its own listener. Code 3 restarts the
 * get-code countdown, 5 and 16 call static RegisterActivity helpers, and any other code is
 * ignored. The handler reads the activity's responseMessage and countDownTimer, so those must be
 * set before the message is posted.
 */
package com.pingan.pinganhui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pingan.common.view.CustomDialog;

final class RegisterMessageHandler implements Handler.Callback {

	final RegisterActivity activity;

	RegisterMessageHandler(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		Log.d("RegisterActivity", "msg:" + msg.arg1);
		CustomDialog myDialog = null;
		switch (msg.arg1) {
			case 2:
				// Shows the server's responseMessage; confirming re-enables the get-code button.
				myDialog = new CustomDialog(activity, R.layout.dialog_common, R.style.MyDialog, false);
				myDialog.setCancelable(false);
				myDialog.setConfirmButtonText(activity.getString(R.string.alert_button_ok_boder));
				myDialog.setMessage(activity.responseMessage);
				myDialog.setConfirmListener(new RegisterDialogClickListener(this, myDialog));
				myDialog.show();
				break;
			// 获取校验码按钮倒计时
			case 3:
				// The running timer is cancelled first, so a repeated code 3 does not leave two
				// countdowns writing to the button.
				if (activity.countDownTimer != null) {
					activity.countDownTimer.cancel();
				}
				activity.countDownTimer = new RegisterCountDownTimer(this);
				activity.countDownTimer.start();

				break;
			// 提示注册成功
			case 4:
				myDialog = new CustomDialog(activity, R.layout.dialog_common, R.style.MyDialog, false);
				myDialog.setCancelable(false);
				myDialog.setConfirmButtonText(activity.getString(R.string.alert_button_cancel_boder));
				myDialog.setMessage(activity.getString(R.string.register_successmsg));
				myDialog.setConfirmListener(new CancelExitClickListener(this, myDialog));
				myDialog.show();
				break;
			case 5:
				RegisterActivity.showMessageDialog(activity, activity.responseMessage, activity.registerButton);
				break;
			case 9:
				myDialog = new CustomDialog(activity, R.layout.dialog_common, R.style.MyDialog, false);
				myDialog.setCancelable(false);
				myDialog.setConfirmButtonText(activity.getString(R.string.alert_button_ok_boder));
				myDialog.setMessage(activity.getString(R.string.register_fail_retry));
				myDialog.setConfirmListener(new RetryClickListener(this, myDialog));
				myDialog.show();
				break;
			case 16:
				RegisterActivity.requestSmsCode(activity);
				break;
			case 17:
				myDialog = new CustomDialog(activity, R.layout.dialog_common, R.style.MyDialog, false);
				myDialog.setCancelable(false);
				myDialog.setConfirmButtonText(activity.getString(R.string.alert_button_ok_boder));
				myDialog.setMessage(activity.getString(R.string.common_connect_service_err));
				myDialog.setConfirmListener(new EnableViewClickListener(this, myDialog));
				myDialog.show();
				break;
			default:
				break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
