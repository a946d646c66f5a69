/*
 * Asks for confirmation before deleting the whole category shown in EditCategoryActivity. Confirm
 * runs ConfirmRecordDeleteListener, and cancel passes no listener.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class RecordDeleteClickListener implements View.OnClickListener {
    RecordDeleteClickListener(EditCategoryActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
	activity.dialogTools.showTwoButtonAlertDialog(
	    "确定要删除该纪录?", activity, "确定", "取消", new ConfirmRecordDeleteListener(RecordDeleteClickListener.this), null);
    }

    final EditCategoryActivity activity;
}
