/*
 * Handles a pick from AffirmActivity's phone-number choice dialog. The chosen entry is cleaned,
 * written into mobileEdit and checked, and the tip text, tip colour and phoneValid flag follow the
 * result.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.DialogInterface;

import com.pingan.common.tools.CommonHelper;
import com.pingan.pinganhui.R;

/**
 * 手机号码选项选择监听
 * 
 */
final class PhoneChoiceListener implements DialogInterface.OnClickListener {
	
	final AffirmActivity activity;

	PhoneChoiceListener(AffirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.cancel();
		// which indexes activity.phoneNumbers; all spaces are removed before
		// CommonHelper.formatPhone.
		String phoneNum = activity.phoneNumbers.get(which).trim().replace(" ", "").trim();

		phoneNum = CommonHelper.formatPhone(phoneNum);
		activity.mobileEdit.setText(phoneNum);

		// The check runs on the formatted string, the same text that was placed in mobileEdit.
		if (!CommonHelper.isCellPhoneNumber(phoneNum)) {
			activity.tipText.setText("手机号码有误，11位数字");
			activity.tipColor = activity.resources.getColorStateList(R.color.red);
			activity.tipText.setTextColor(activity.tipColor);
			activity.phoneValid = false;
			return;
		} else {
			activity.tipText.setText("11位手机号码，用于接收兑换凭证，您可以发送给自己，也可以发送给他人。");
			activity.tipColor = activity.resources.getColorStateList(R.color.activity_register_gua_gua_hint_text_color);
			activity.tipText.setTextColor(activity.tipColor);
			activity.phoneValid = true;
		}

	}

}
