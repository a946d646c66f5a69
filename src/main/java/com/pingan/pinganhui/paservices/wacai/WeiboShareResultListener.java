/*
 * Turns each Sina Weibo share callback into a one-button alert on AccountingActivity. Network
 * warnings use the network_is_not_available string, auth exceptions and errors show the error code
 * text exactly as received, and a cancel or a missing client shows a fixed message. No callback
 * changes activity state beyond opening the dialog.
 */
package com.pingan.pinganhui.paservices.wacai;

import com.pingan.common.share.SinaWeiboShare;
import com.pingan.pinganhui.R;

final class WeiboShareResultListener implements SinaWeiboShare.WeiboShareListener {

	final AccountingActivity activity;

	WeiboShareResultListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onNetWarningInfo() {
		activity.dialogTools.showOneButtonAlertDialog(activity.getString(R.string.network_is_not_available), activity, false);
	}

	@Override
	public final void onWeiboAuthException(final String errorCode) {
		activity.dialogTools.showOneButtonAlertDialog(errorCode, activity, false);
	}

	@Override
	public final void onWeiboAuthCancel() {
		activity.dialogTools.showOneButtonAlertDialog("微博分享取消", activity, false);
	}

	@Override
	public final void onWeiboAuthError(final String errorCode) {
		activity.dialogTools.showOneButtonAlertDialog(errorCode, activity, false);
	}

	@Override
	public final void onWeiboUninstalled() {
		activity.dialogTools.showOneButtonAlertDialog("您还没有安装新浪微博客户端", activity, false);
	}

}
