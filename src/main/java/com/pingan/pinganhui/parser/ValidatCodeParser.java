/*
 * Reads the send-verification-code response into public fields (status, message, send time,
 * available points, order number and time, and phone number); parse always returns null.
 */
package com.pingan.pinganhui.parser;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送验证码解析类
 * 
 * 
 */
public class ValidatCodeParser implements DefaultJSONData {
	/** 请求到的数据状态码 */
	public String result;

	/** 状态码对应的描述 */
	public String message;

	public String sendOTPTime;

	/** 可用积分 */
	public String availPoints;

	public String orderNum;
	public String orderTime;
	public String tel;

	@Override
	public Object parse(File cacheFile) {
		return null;
	}

	@Override
	public Object parse(String jsonStr) {

		// Null or empty input returns at once and leaves all fields as they were.
		if (jsonStr == null || "".equals(jsonStr)) {
			return null;
		}

		try {
			JSONObject mJSONObject = new JSONObject(jsonStr);
			result = mJSONObject.optString("statusCode");
			message = mJSONObject.optString("message");
			JSONObject jsonReslut = mJSONObject.optJSONObject("result");
			// A missing "result" leaves the result-derived fields unchanged.
			if (jsonReslut != null) {
				sendOTPTime = jsonReslut.optString("sendOTPTime");
				availPoints = jsonReslut.optString("availPoints");
				orderNum = jsonReslut.optString("orderNum");
				orderTime = jsonReslut.optString("orderTime");
				// tel is filled from the "regMobilePhoneNo" key.
				tel = jsonReslut.optString("regMobilePhoneNo");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
