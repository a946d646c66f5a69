/*
 * Fills the phone-number field from a contact chosen in a dialog, where which indexes
 * activity.phoneNumbers. It strips spaces, reformats the number through CommonHelper.formatPhone
 * and validates the result. If the cell-phone check fails it shows the red error hint, otherwise
 * the normal hint.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.DialogInterface;

import com.pingan.common.tools.CommonHelper;
import com.pingan.pinganhui.R;

final class PhoneNumberDialogListener implements DialogInterface.OnClickListener {
	PhoneNumberDialogListener(FillCallsActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		String inputPhone = activity.phoneNumbers.get(which).trim().replace(" ", "").trim();
		inputPhone = CommonHelper.formatPhone(inputPhone);
		activity.phoneInput.setText(inputPhone);
		if (!CommonHelper.isCellPhoneNumber(inputPhone)) {
			activity.hintText.setText("手机号码有误，11位数字");
			activity.errorColor = activity.resources.getColorStateList(R.color.xml_hint_text_color_red);
			activity.hintText.setTextColor(activity.errorColor);
		} else {
			activity.hintText.setText("11位数字手机号码，您可以为自己充值，也可以为通讯录中联系人充值。");
			activity.errorColor = activity.resources.getColorStateList(R.color.xml_hint_text_color);
			activity.hintText.setTextColor(activity.errorColor);
		}
	}
	final FillCallsActivity activity;
}
