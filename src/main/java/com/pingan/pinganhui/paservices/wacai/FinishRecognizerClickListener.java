/*
 * Saves the expense entered on SpeechRecognizerActivity and finishes that activity only when
 * saveExpenseRecord succeeds; on failure the screen stays open.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class FinishRecognizerClickListener implements View.OnClickListener {

	final SpeechRecognizerActivity activity;

	FinishRecognizerClickListener(final SpeechRecognizerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (SpeechRecognizerActivity.saveExpenseRecord(activity)) {
			activity.finish();
		}
	}

}
