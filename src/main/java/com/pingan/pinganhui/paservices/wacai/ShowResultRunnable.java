/*
 * Applies one recognition result on the UI thread. The parsed text goes into the comment field,
 * and a positive spoken amount replaces the amount text.
 */
package com.pingan.pinganhui.paservices.wacai;

import com.iflytek.speech.RecognizerResult;
import com.pingan.pinganhui.paservices.wacai.util.UnitUtil;

final class ShowResultRunnable implements Runnable {

	final SpeechRecognizerListener listener;

	private final RecognizerResult result;

	ShowResultRunnable(final SpeechRecognizerListener listener, final RecognizerResult result) {
		this.listener = listener;
		this.result = result;
	}

	@Override
	public final void run() {
		// A null result leaves both fields unchanged.
		if (result != null) {
			final String parsedText = SpeechRecognizerActivity.parseSpeechResult(result.getResultString());
			listener.activity.commentEdit.setText(parsedText);
			final long amount = SpeechRecognizerActivity.parseSpokenAmount(parsedText);
			// A zero or negative parse keeps the existing amount; a positive value is converted
			// with UnitUtil.getYuan before it is shown.
			if (amount > 0L) {
				listener.activity.amountView.setText(UnitUtil.getYuan(amount));
			}
		}
	}

}
