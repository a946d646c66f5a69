/*
 * Click handler that asks for confirmation in a two-button dialog. The confirm button runs a
 * ConfirmDeleteListener bound to this listener, and the cancel button has no handler.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class ShowDeleteDialogListener implements
		View.OnClickListener {
	final AccountingActivity activity;

	ShowDeleteDialogListener(AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialogTools.showTwoButtonAlertDialog("确定要删除该记录?",
				activity, "确定", "取消", new ConfirmDeleteListener(this), null);
	}
}
