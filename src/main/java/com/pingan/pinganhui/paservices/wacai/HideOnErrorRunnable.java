/*
 * Hides the voice panel of the listener's activity; SpeechRecognizerListener posts it to the UI
 * thread when recognition reports an error.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

final class HideOnErrorRunnable implements Runnable {

	final SpeechRecognizerListener listener;

	HideOnErrorRunnable(final SpeechRecognizerListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.activity.voicePanel.setVisibility(View.GONE);
	}

}
