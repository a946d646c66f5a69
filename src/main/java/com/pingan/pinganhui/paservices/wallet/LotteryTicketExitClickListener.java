/*
 * Click handler that asks before leaving the ticket screen by building and showing a two-button
 * confirm dialog.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.view.View;

import com.pingan.pinganhui.R;

import com.pingan.common.view.CustomDialog;

final class LotteryTicketExitClickListener implements View.OnClickListener {
    final LotteryTicketActivity activity;

    LotteryTicketExitClickListener(LotteryTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CustomDialog dialog = new CustomDialog(this.activity, R.layout.layout_confirm_dialog, R.style.dialog, true);
        dialog.setLeftButtonText("确定");
        dialog.setRightButtonText("取消");
        dialog.setMessage("您确定要离开彩票页面？");
        // Both button listeners get this dialog so each can dismiss it; the left button confirms
        // leaving and the right one only cancels.
        dialog.setLeftButtonListener(new LotteryTicketExitConfirmListener(this, dialog));
        dialog.setRightButtonListener(new LotteryTicketExitCancelListener(this, dialog));
        dialog.show();
    }
}
