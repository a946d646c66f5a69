/*
 * Runs a LogoutConfirmClickListener built on the same dialog for the click. It then posts itself
 * to the activity's handler, so run calls requestLogin on a later turn of the message loop.
 */
package com.pingan.pinganhui.base;

import android.view.View;

import com.pingan.common.view.CustomDialog;

/**
 * 登录失效提示的确定按钮：与注销确认一样注销，注销处理完后再弹出登录框。
 */
final class NeedLoginClickListener implements View.OnClickListener, Runnable {
	private final LogoutConfirmClickListener logout;
	final BaseActivity activity;

	NeedLoginClickListener(BaseActivity baseActivity, CustomDialog customDialog) {
		activity = baseActivity;
		logout = new LogoutConfirmClickListener(baseActivity, customDialog);
	}

	@Override
	public final void onClick(View view) {
		logout.onClick(view);
		// 排在注销消息之后，注销分支收起弹层后才弹出登录框
		activity.handler.post(this);
	}

	@Override
	public final void run() {
		activity.requestLogin();
	}
}
