/*
 * Text watcher that resizes a MoneyTextView after every edit to the size the view computes for the
 * new text; the other two callbacks do nothing.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.text.Editable;
import android.text.TextWatcher;

final class MoneyTextWatcher implements TextWatcher {

	final MoneyTextView view;

	MoneyTextWatcher(MoneyTextView view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		view.setTextSize(view.textSizeFor(s.toString()));
	}

}
