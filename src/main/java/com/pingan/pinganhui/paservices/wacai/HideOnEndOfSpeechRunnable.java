/*
 * Hides the voice panel of the listener's activity; SpeechRecognizerListener posts it to the UI
 * thread when end of speech is reported.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class HideOnEndOfSpeechRunnable implements Runnable {

	final SpeechRecognizerListener listener;

	HideOnEndOfSpeechRunnable(final SpeechRecognizerListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.activity.voicePanel.setVisibility(View.GONE);
	}

}
