/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.speech): the recognizer. A phone's microphone and
 * the speech service can't be had here, so the words to be "spoken" are given beforehand with
 * speak(...) (a test does this); startListening begins the speech and stopListening delivers those
 * words as the recognition result, one result entry per space-separated word.
 */
package com.iflytek.speech;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer implements ISpeechModule {

	private static String spokenWords = "";

	private boolean listening;

	public SpeechRecognizer(Context context, InitListener listener) {
		if (listener != null) {
			listener.onInit(this, 0);
		}
	}

	/**
	 * What the user will say next into the microphone.
	 */
	public static synchronized void speak(String words) {
		spokenWords = words == null ? "" : words;
	}

	public int startListening(RecognizerListener listener) {
		listening = true;
		listener.onBeginOfSpeech();
		return 0;
	}

	public void stopListening(RecognizerListener listener) {
		if (!listening) {
			return;
		}
		listening = false;
		listener.onEndOfSpeech();
		String words;
		synchronized (SpeechRecognizer.class) {
			words = spokenWords;
			spokenWords = "";
		}
		if (words.trim().length() == 0) {
			listener.onError(10118);
			return;
		}
		listener.onResult(new RecognizerResult(toJson(words)), true);
	}

	private static String toJson(String words) {
		try {
			JSONArray ws = new JSONArray();
			for (String word : words.trim().split("\\s+")) {
				ws.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", word))));
			}
			return new JSONObject().put("ws", ws).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
