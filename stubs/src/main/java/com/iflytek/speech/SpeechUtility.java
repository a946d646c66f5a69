/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.speech, the "语音+" client of an installed speech
 * service), which can't be had here: the speech service counts as installed, with one recognition
 * engine.
 */
package com.iflytek.speech;

import android.content.Context;

public class SpeechUtility {

	private static SpeechUtility utility;

	private String appid;

	private SpeechUtility() {
	}

	public static synchronized SpeechUtility getUtility(Context context) {
		if (utility == null) {
			utility = new SpeechUtility();
		}
		return utility;
	}

	/**
	 * Engines of the installed speech service.
	 */
	public String[] queryAvailableEngines() {
		return new String[] { "asr" };
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	/**
	 * Download address of the speech service; none, the service is always there.
	 */
	public String getComponentUrl() {
		return "";
	}
}
