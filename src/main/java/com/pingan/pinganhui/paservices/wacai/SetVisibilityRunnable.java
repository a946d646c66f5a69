/*
 * Applies a visibility value to the voice panel on the UI thread; SpeechRecognizerListener
 * computes that value from volume events and posts this runnable.
 */
package com.pingan.pinganhui.paservices.wacai;

final class SetVisibilityRunnable implements Runnable {

	final SpeechRecognizerListener listener;

	private final int visibility;

	SetVisibilityRunnable(final SpeechRecognizerListener listener, final int visibility) {
		this.listener = listener;
		this.visibility = visibility;
	}

	@Override
	public final void run() {
		listener.activity.voicePanel.setVisibility(visibility);
	}

}
