/*
 * Positive-button handler for the dialog shown when no speech engine is found. It asks the speech
 * utility for the component URL, then calls installApk with the file name SpeechService.apk on the
 * touch listener's activity.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.DialogInterface;

import com.iflytek.speech.SpeechUtility;

final class InstallSpeechComponentDialogListener implements DialogInterface.OnClickListener {

	final VoiceButtonTouchListener listener;

	InstallSpeechComponentDialogListener(final VoiceButtonTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		SpeechUtility.getUtility(listener.activity).getComponentUrl();
		SpeechRecognizerActivity.installApk(listener.activity, listener.activity, "SpeechService.apk");
	}

}
