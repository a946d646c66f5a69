/*
 * Passes iFlytek recognizer callbacks on to SpeechRecognizerActivity. Each callback logs where
 * useful, wraps its view change in a small Runnable and posts it with runOnUiThread, so views are
 * only touched on the UI thread whatever thread the callback arrives on.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.util.Log;
import android.view.View;

import com.iflytek.speech.RecognizerListener;
import com.iflytek.speech.RecognizerResult;

final class SpeechRecognizerListener extends RecognizerListener.Stub {

	final SpeechRecognizerActivity activity;

	SpeechRecognizerListener(final SpeechRecognizerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(final RecognizerResult data, final boolean isLast) {
		activity.runOnUiThread(new ShowResultRunnable(this, data));
	}

	@Override
	public final void onEndOfSpeech() {
		Log.i("onEndOfSpeech", "onEndOfSpeech");
		activity.runOnUiThread(new HideOnEndOfSpeechRunnable(this));
	}

	@Override
	public final void onBeginOfSpeech() {
		Log.i("onBeginOfSpeech", "onBeginOfSpeech");
		activity.runOnUiThread(new ShowOnBeginOfSpeechRunnable(this));
	}

	@Override
	public final void onVolumeChanged(final int v) {
		Log.i("onVolumeChanged", "v:" + v);
		// Example: v = 4 with recognitionDone true shows the panel; v = 5, or any v while
		// recognitionDone is false, hides it, so the panel blinks as the volume changes.
		final int visibility = v % 2 == 0 && activity.recognitionDone ? View.VISIBLE : View.GONE;
		activity.runOnUiThread(new SetVisibilityRunnable(this, visibility));
	}

	@Override
	public final void onError(final int errorCode) {
		Log.i("onError", "errorCode:" + errorCode);
		activity.runOnUiThread(new HideOnErrorRunnable(this));
	}


}
