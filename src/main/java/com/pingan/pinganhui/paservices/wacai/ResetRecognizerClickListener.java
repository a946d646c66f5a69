/*
 * Saves the expense and, only on success, resets the amount and refreshes the budget warning,
 * keeping the speech screen open, unlike FinishRecognizerClickListener.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class ResetRecognizerClickListener implements View.OnClickListener {

	final SpeechRecognizerActivity activity;

	ResetRecognizerClickListener(final SpeechRecognizerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (SpeechRecognizerActivity.saveExpenseRecord(activity)) {
			SpeechRecognizerActivity.resetAmount(activity);
			activity.updateBudgetWarning();
		}
	}

}
