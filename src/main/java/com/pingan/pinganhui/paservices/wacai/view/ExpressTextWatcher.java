/*
 * TextWatcher that puts the cursor of an ExpressEditText back at the end of its text after each
 * change; only afterTextChanged does any work.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 算式输入框不能点选光标，每次内容变化后把光标放回末尾，新输入总是接在算式后面
 */
final class ExpressTextWatcher implements TextWatcher {

	final ExpressEditText editText;

	ExpressTextWatcher(ExpressEditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Moves the cursor only when it is not already at the end. Setting the selection changes
		// no text, so this call does not trigger the watcher again.
		if (editText.getSelectionStart() != s.length()) {
			editText.setSelection(s.length());
		}
	}
}
