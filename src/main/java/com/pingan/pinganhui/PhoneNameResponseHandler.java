/*
 * HTTP callback for a phone-name request. On status 0 it decodes the response bytes as text and
 * parses them as JSON. If statusCode is "0000", it stores the whole raw response string under
 * PINGAN_PHONE_NAME in the phone preferences.
 */
package com.pingan.pinganhui;

import android.content.Context;

import com.pingan.paframe.util.http.HttpDataHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class PhoneNameResponseHandler implements HttpDataHandler {

	final PinganPhoneManager manager;
	private final Context context;

	PhoneNameResponseHandler(PinganPhoneManager manager, Context context) {
		super();
		this.manager = manager;
		this.context = context;
	}

	@Override
	public final void response(int status, Object data, int requestId, int extra) {
		if (status == 0) {
			// The bytes are decoded with the platform default charset.
			String str = new String((byte[]) data);
			try {
				JSONObject obj = new JSONObject(str);
				if (obj.optString("statusCode").equals("0000")) {
					PinganPhoneManager.getPhonePreferences(context).edit().putString("PINGAN_PHONE_NAME", str).commit();
				}

			} catch (JSONException e) {
				// A body that isn't valid JSON is only logged, and nothing is stored.
				e.printStackTrace();
			}
		}
	}
}
