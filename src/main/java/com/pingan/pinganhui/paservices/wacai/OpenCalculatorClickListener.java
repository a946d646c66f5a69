/*
 * Opens CalculatorActivity with the current amount text in the defaultMoney extra; the outcome
 * comes back to SpeechRecognizerActivity under request code 10000.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;

final class OpenCalculatorClickListener implements View.OnClickListener {

	final SpeechRecognizerActivity activity;

	OpenCalculatorClickListener(final SpeechRecognizerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.startActivityForResult(new Intent(activity, CalculatorActivity.class).putExtra("defaultMoney", activity.amountView.getText().toString()),
				10000);
	}

}
