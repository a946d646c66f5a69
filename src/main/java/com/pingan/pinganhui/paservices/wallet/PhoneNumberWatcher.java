/*
 * Re-checks FillCallsActivity's phone input after every edit and switches the hint between a red
 * error text and the normal usage hint.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.text.Editable;
import android.text.TextWatcher;

import com.pingan.common.tools.CommonHelper;
import com.pingan.pinganhui.R;

final class PhoneNumberWatcher implements TextWatcher {

	final FillCallsActivity activity;

	PhoneNumberWatcher(FillCallsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The text is read from activity.phoneInput and trimmed, not taken from the Editable
		// passed in; errorColor keeps the last colour applied.
		if (!CommonHelper.isCellPhoneNumber(activity.phoneInput.getText().toString().trim())) {
			activity.hintText.setText("手机号码有误，11位数字");
			activity.errorColor = activity.resources.getColorStateList(R.color.red);
			activity.hintText.setTextColor(activity.errorColor);
		}
		else {
			activity.hintText.setText("11位数字手机号码，您可以为自己充值，也可以为通讯录中联系人充值。");
			activity.errorColor = activity.resources.getColorStateList(R.color.activity_register_gua_gua_hint_text_color);
			activity.hintText.setTextColor(activity.errorColor);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
