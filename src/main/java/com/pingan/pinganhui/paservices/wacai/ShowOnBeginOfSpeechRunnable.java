/*
 * Makes the voice panel visible; SpeechRecognizerListener posts it to the UI thread when the
 * recognizer reports the start of speech.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class ShowOnBeginOfSpeechRunnable implements Runnable {

	final SpeechRecognizerListener listener;

	ShowOnBeginOfSpeechRunnable(final SpeechRecognizerListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.activity.voicePanel.setVisibility(View.VISIBLE);
	}

}
