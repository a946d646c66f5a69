/*
 * Validates the exchange quantity typed into AffirmActivity's quantityEdit after each edit; when
 * the quantity is valid, it shows the points cost and stores it in scoreNum. Invalid input shows
 * the activity's single CustomDialog, which is created on first need and then given a new message
 * and confirm listener each time. Each confirm listener resets the input and dismisses that
 * dialog. Empty text is ignored, so scoreNum keeps its last value.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.pingan.common.tools.CommonHelper;
import com.pingan.common.view.CustomDialog;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.common.UserInfoCommon;

/**
 * 输入框文本内容变化观察者
 * 
 */
final class PointsInputWatcher implements TextWatcher {

	EditText input;
	final AffirmActivity activity;

	PointsInputWatcher(AffirmActivity activity) {
		this.activity = activity;
		input = activity.quantityEdit;
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {

	}

	@Override
	public final void afterTextChanged(Editable editable) {
		if (editable.length() != 0) {
			// The most units the balance covers, truncated: userScore 1000 with score 300 gives 3.
			int maxAmount = (int) (activity.userScore / activity.score);
			double scoreleftAfDouble = activity.userScore;

			String quantity = editable.toString();
			// No return follows, so the checks below still run and may reconfigure the same
			// dialog. Input "0" ends with the zero-amount message, while "05" keeps the
			// leading-zero dialog and also updates the points for 5.
			if (quantity.startsWith("0")) {
				if (activity.dialog == null) {
					activity.dialog = new CustomDialog(activity, R.layout.custom_dialog, R.style.Dialog_Fullscreen, false);
				}
				activity.dialog.setConfirmButtonText("确定");
				activity.dialog.setMessage("输入的数字不能以0开头!");
				activity.dialog.setConfirmListener(new InputErrorRetryClickListener(this, quantity));
				activity.dialog.show();
			}

			if (CommonHelper.isNumber(editable.toString())) {
				try {
					// Text that Integer.parseInt rejects, such as a value above the int range,
					// ends here and the input is reset to maxAmount.
					activity.defaultType = Integer.parseInt(editable.toString());
				} catch (NumberFormatException e) {
					if (activity.dialog == null) {
						activity.dialog = new CustomDialog(activity, R.layout.custom_dialog, R.style.Dialog_Fullscreen, false);
					}
					activity.dialog.setConfirmButtonText("确定");
					activity.dialog.setMessage("您输入的数字过大或非数字，请重新输入!");
					activity.dialog.setConfirmListener(new OverLimitResetClickListener(this, maxAmount));
					activity.dialog.show();
					return;
				}
				// defaultType is stored before these checks, so a rejected 0 or over-limit value
				// stays in activity.defaultType.
				if (activity.defaultType == 0) {
					if (activity.dialog == null) {
						activity.dialog = new CustomDialog(activity, R.layout.custom_dialog, R.style.Dialog_Fullscreen, false);
					}
					activity.dialog.setConfirmButtonText("确定");
					activity.dialog.setMessage("抱歉,兑换数量有误,请重新输入。");
					activity.dialog.setConfirmListener(new ZeroAmountRetryClickListener(this));
					activity.dialog.show();
				} else if (activity.defaultType > maxAmount) {
					if (activity.dialog == null) {
						activity.dialog = new CustomDialog(activity, R.layout.custom_dialog, R.style.Dialog_Fullscreen, false);
					}
					activity.dialog.setConfirmButtonText("确定");
					activity.dialog.setMessage("抱歉，您的积分余额不足。您当前的积分余额为" + CommonHelper.formatWithThousandSeparatorAndDecimalPoint(UserInfoCommon.getInstance(activity).getUserScore()) + "分");
					activity.dialog.setConfirmListener(new InsufficientScoreClickListener(this, maxAmount));
					activity.dialog.show();
				} else {
					((TextView) activity.findViewById(R.id.txt_gk_fill_oil_order_edit_points)).setText(CommonHelper.format(activity.defaultType * activity.score) + "分");
					// Example: quantity 2 at score 300 stores scoreNum 600.
					activity.scoreNum = activity.defaultType * activity.score;
				}
			} else {
				if (activity.dialog == null) {
					activity.dialog = new CustomDialog(activity, R.layout.custom_dialog, R.style.Dialog_Fullscreen, false);
				}
				activity.dialog.setConfirmButtonText("确定");
				activity.dialog.setMessage("您输入的数字过大或非数字，请重新输入!");
				activity.dialog.setConfirmListener(new InvalidInputResetClickListener(this));
				activity.dialog.show();
			}
		}
	}

}
