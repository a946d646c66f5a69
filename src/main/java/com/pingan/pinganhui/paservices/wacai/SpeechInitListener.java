/*
 * Receives the speech recognizer's init callback and only logs the returned code; it changes no
 * state on the touch listener or the activity.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.util.Log;

import com.iflytek.speech.ISpeechModule;
import com.iflytek.speech.InitListener;

final class SpeechInitListener implements InitListener {

	final VoiceButtonTouchListener listener;

	SpeechInitListener(final VoiceButtonTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onInit(final ISpeechModule module, final int code) {
		Log.i("onInit", "code = " + code);
	}

}
