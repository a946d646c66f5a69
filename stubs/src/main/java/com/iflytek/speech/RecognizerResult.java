/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.speech): one recognition result, as JSON
 * {"ws":[{"cw":[{"w":"word"}]}, ...]}.
 */
package com.iflytek.speech;

public class RecognizerResult {

	private final String resultString;

	public RecognizerResult(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString() {
		return resultString;
	}
}
