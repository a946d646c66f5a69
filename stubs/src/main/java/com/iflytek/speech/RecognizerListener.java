/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.speech): the recognizer's callbacks. Listeners
 * extend Stub.
 */
package com.iflytek.speech;

public interface RecognizerListener {

	void onBeginOfSpeech();

	void onVolumeChanged(int volume);

	void onEndOfSpeech();

	void onResult(RecognizerResult result, boolean isLast);

	void onError(int errorCode);

	abstract class Stub implements RecognizerListener {
	}
}
