/*
 * Dispatches messages posted to the activity's handler, by their arg1 code, onto BaseActivity's
 * login, validate-code, logout and upgrade steps, so that work finished elsewhere ends up acting
 * on the activity's views and dialogs. State is shared only through fields of the owning
 * BaseActivity, such as responseMessage, loginFlag, validateCodeImage, pendingIntent and
 * upgradeFlag, which the sender must set before posting the message. The upgrade case builds a
 * two-button dialog whose listeners reach back through this callback to the activity. Codes not
 * listed fall through to default and do nothing.
 */
package com.pingan.pinganhui.base;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pingan.common.tools.ActivityManagerTool;
import com.pingan.common.view.CustomDialog;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.UserBean;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.paservices.wallet.LotteryTicketActivity;
import com.pingan.pinganhui.util.WLTTools;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

final class BaseActivityHandlerCallback implements Handler.Callback {
	/**
	 * Owning activity; the upgrade dialog listeners read it through this field, which is why it is
	 * package-visible.
	 */
	final BaseActivity baseActivity;

	BaseActivityHandlerCallback(BaseActivity activity) {
		baseActivity = activity;
	}

	@Override
	public final boolean handleMessage(Message message) {
		// One map serves the logout and upgrade cases; each of them clears it before filling it.
		Map eventParams = new HashMap();
		switch (message.arg1) {
		case 5555:
			baseActivity.getSystemTime();
			break;
		case 10009:
			baseActivity.getOverdueScore();
			baseActivity.rememberLogin = true;
			break;
		case 10010:
		case 10017:
			baseActivity.dialogTools.dismissLoadingdialog();
			// A null or empty responseMessage is replaced by a fixed failure text, so the alert
			// never shows a blank message.
			if (baseActivity.responseMessage == null || "".equals(baseActivity.responseMessage))
				baseActivity.responseMessage = "加载数据失败，请稍候再重试";
			baseActivity.dialogTools.showOneButtonAlertDialog(baseActivity.responseMessage, baseActivity, "确定", false);
			// After a failure, a fresh image validate code is fetched for the login form that
			// loginFlag selects (0 or 1); any other value fetches none.
			if (baseActivity.loginFlag == 0)
				baseActivity.getWLTImageValidateCode();
			else if (baseActivity.loginFlag == 1)
				baseActivity.getYZTImageValidateCode();
			break;
		case 10011:
			baseActivity.dialogTools.dismissLoadingdialog();
			// The code image goes into the view only when its form is the active one, but the
			// popup is initialised either way.
			if (baseActivity.loginFlag == 0) {
				baseActivity.findViewById(R.id.wlt_loading).setVisibility(View.GONE);
				baseActivity.findViewById(R.id.wlt_code).setBackgroundDrawable(new BitmapDrawable(
						baseActivity.validateCodeImage));
				baseActivity.findViewById(R.id.wlt_code_refresh).setClickable(true);
			}
			baseActivity.initHaveLoginPopupSystem();
			break;
		case 10012:
			baseActivity.dialogTools.dismissLoadingdialog();
			if (baseActivity.loginFlag == 1) {
				baseActivity.findViewById(R.id.yzt_loading).setVisibility(View.GONE);
				baseActivity.findViewById(R.id.yzt_code).setBackgroundDrawable(new BitmapDrawable(
						baseActivity.validateCodeImage));
				baseActivity.findViewById(R.id.yzt_code_refresh).setClickable(true);
			}
			baseActivity.initHaveLoginPopupSystem();
			break;
		case 10013:
			baseActivity.getSignature();
			break;
		case 10014:
			baseActivity.yztLoginRequest();
			break;
		case 10015:
			baseActivity.dialogTools.dismissLoadingdialog();
			if (baseActivity.responseMessage == null || "".equals(baseActivity.responseMessage))
				baseActivity.responseMessage = "加载数据失败，请稍候在重试";
			baseActivity.dialogTools.showOneButtonAlertDialog(baseActivity.responseMessage, baseActivity, "确定", false);
			break;
		case 10016:
			baseActivity.dialogTools.dismissLoadingdialog();
			// In LotteryTicketActivity this case only hides the popup and skips both the pending
			// intent and the user-info popup.
			if (baseActivity instanceof LotteryTicketActivity) {
				baseActivity.hidePopupWindow();
				break;
			}
			if (baseActivity.pendingIntent != null) {
				// Starts a copy of pendingIntent, then hides the popup and calls
				// onPendingIntentStarted so the activity can react; without a pending intent the
				// user-info popup is shown.
				Intent intent = new Intent(baseActivity.pendingIntent);
				baseActivity.startActivity(intent);
				baseActivity.hidePopupWindow();
				baseActivity.onPendingIntentStarted();
			} else {
				baseActivity.showUserInfoPopupWin();
			}
			break;
		case 10018:
			// Logout first resets the popup, both login forms and the held user data, then records
			// the analytics event; currentUser is reloaded from UserInfoCommon when unset so that
			// its loginId can be logged before the stored user info is cleared.
			baseActivity.dialogTools.dismissLoadingdialog();
			baseActivity.hidePopupWindow();
			baseActivity.clearWltUserEdit();
			baseActivity.clearYztUserEdit();
			baseActivity.clearUserInfo();
			baseActivity.isPopDialogState = false;
			eventParams.clear();
			if (baseActivity.currentUser == null)
				baseActivity.currentUser = (UserBean) UserInfoCommon
						.getInstance(baseActivity).getUserInfo();
			eventParams.put("用户名", baseActivity.currentUser.loginId);
			TCAgent.onEvent(baseActivity
					.getApplicationContext(), "20108", "注销确认弹层", eventParams);
			UserInfoCommon.getInstance(baseActivity).clearUserInfo();
			// backToHomeActivity acts once: it is reset right after returning to the index
			// activity.
			if (baseActivity.backToHomeActivity) {
				ActivityManagerTool.getActivityManager().backIndex(
						baseActivity);
				baseActivity.backToHomeActivity = false;
			}
			baseActivity.LotteryLogOut();
			WLTTools.exitAddScoreThread();
			baseActivity.onLogOutSuccess();
			break;
		case 10019:
			// Dismisses the loading dialog only when upgradeFlag is 1, the value set by the
			// check-update button.
			if (baseActivity.upgradeFlag == 1)
				baseActivity.dialogTools.dismissLoadingdialog();
			eventParams.clear();
			eventParams.put("oldVersion", "3.0.0");
			eventParams.put("newVersion", baseActivity.upgradeVersion);
			CustomDialog customDialog = new CustomDialog(baseActivity, 
					R.layout.custom_dialog_normal, R.style.CustomDialog, true);
			customDialog.setLeftButtonText("前往更新");
			customDialog.setRightButtonText("以后再说");
			customDialog.setMessage(baseActivity.getString(
					R.string.app_upgrade_had_new_version));
			// Both buttons share this callback and the version map, and each logs its own event
			// only when pressed.
			customDialog.setRightButtonListener(new UpgradeLaterClickListener(
					this, customDialog, eventParams));
			customDialog.setLeftButtonListener(new UpgradeGoClickListener(
					this, customDialog, eventParams));
			customDialog.show();
			break;
		case 10020:
			baseActivity.dialogTools.dismissLoadingdialog();
			// The "already newest" alert appears only for upgradeFlag 1, so with any other flag a
			// reply with no new version shows nothing.
			if (baseActivity.upgradeFlag == 1)
				baseActivity.dialogTools.showOneButtonAlertDialog(
						baseActivity.getString(R.string.app_upgrade_is_newest), 
						baseActivity, "确定", false);
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
