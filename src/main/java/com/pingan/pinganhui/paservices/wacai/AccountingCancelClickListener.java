/*
 * Finishes AccountingActivity; SAVED_OK is set only when dataChanged is true, otherwise the result
 * stays whatever was set before, by default RESULT_CANCELED.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;

/**
 * 取消记账并关闭；之前保存过记录时（再记一笔）仍告诉调用方有改动
 */
final class AccountingCancelClickListener implements View.OnClickListener {

	final AccountingActivity activity;

	AccountingCancelClickListener(final AccountingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.dataChanged) {
			activity.setResult(AccountingActivity.SAVED_OK, new Intent());
		}
		activity.finish();
	}
}
