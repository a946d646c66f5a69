/*
 * Drives push-to-talk on the voice button of SpeechRecognizerActivity. A press checks for
 * installed speech engines. If there are any, it swaps the button image, creates the recognizer on
 * first use, starts listening and calls markRecognitionDone; if there are none, it offers to
 * install the speech component. Release, cancel and move events act only while
 * activity.recognitionDone is set.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import com.pingan.pinganhui.R;

import com.iflytek.speech.SpeechRecognizer;
import com.iflytek.speech.SpeechUtility;

final class VoiceButtonTouchListener implements View.OnTouchListener {

	final SpeechRecognizerActivity activity;

	private final ImageButton button;

	private final ScrollView scrollView;

	VoiceButtonTouchListener(final SpeechRecognizerActivity activity, final ImageButton button, final ScrollView scrollView) {
		this.activity = activity;
		this.button = button;
		this.scrollView = scrollView;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		boolean processed = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only after a started recognition does release stop listening, restore the idle image
			// and hide the voice panel.
			if (activity.recognitionDone) {
				processed = true;
				button.setImageResource(R.drawable.speech_button);
				activity.speechRecognizer.stopListening(activity.recognizerListener);
				activity.voicePanel.setVisibility(View.GONE);
			}
			else {
				// Returning false leaves the event unconsumed, so the button's own touch handling
				// gets it.
				processed = false;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			final String[] engines = SpeechUtility.getUtility(activity.getApplicationContext()).queryAvailableEngines();
			if (engines != null && engines.length != 0 ) {
				processed = true;
				button.setImageResource(R.drawable.speech_button_pressed);
				// The recognizer is created once and kept on the activity; later presses reuse it
				// and only start listening again.
				if (activity.speechRecognizer == null) {
					SpeechUtility.getUtility(activity.getApplicationContext()).setAppid("YOUR_SPEECH_APP_ID");
					activity.speechRecognizer = new SpeechRecognizer(activity.getApplicationContext(), new SpeechInitListener(this));
				}
				activity.speechRecognizer.startListening(activity.recognizerListener);
				SpeechRecognizerActivity.markRecognitionDone(activity);
				// Stops the ScrollView from intercepting the gesture; otherwise a drag could turn
				// into ACTION_CANCEL and end listening early.
				scrollView.requestDisallowInterceptTouchEvent(true);
			}
			else {
				// The press is consumed here too, even though the only result is the install
				// dialog.
				processed = true;
				final AlertDialog.Builder b = new AlertDialog.Builder(activity);
				b.setMessage("检测到您尚未安装语音组件，是否现在安装？");
				b.setNegativeButton(R.string.cancel, null);
				b.setPositiveButton(R.string.confirm, new InstallSpeechComponentDialogListener(this));
				b.show();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (activity.recognitionDone) {
				scrollView.requestDisallowInterceptTouchEvent(true);
				processed = true;
			}
			else {
				processed = false;
			}
			break;
		default:
			// Any other action is left unconsumed.
			processed = false;
			break;
		}
		return processed;
	}

}
