/*
 * Copies an identity lookup response (status, message, real name, ID type and number, mobile and
 * uid) into public fields; parse always returns null.
 */
package com.pingan.pinganhui.parser;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取身份信息解析类
 * 
 * 
 */
public class GetIdentityInfoParser implements DefaultJSONData {
	/** 请求到的数据状态码 */
	public String result = "";

	/** 状态码对应的描述 */
	public String message = "";

	/**
	 * All fields start as empty strings and optString never yields null, so these fields are never
	 * null.
	 */
	public String rname = "";
	public String idType = "";
	public String idNum = "";
	public String mobile = "";
	public String uid = "";

	@Override
	public Object parse(File cacheFile) {
		return null;
	}

	@Override
	public Object parse(String jsonStr) {

		if (jsonStr == null || "".equals(jsonStr)) {
			return null;
		}

		try {
			JSONObject mJSONObject = new JSONObject(jsonStr);
			result = mJSONObject.optString("statusCode");
			message = mJSONObject.optString("message");
			JSONObject jsonReslut = mJSONObject.optJSONObject("result");
			// Without a "result" object the identity fields keep their earlier values.
			if (jsonReslut != null) {
				rname = jsonReslut.optString("rname");
				uid = jsonReslut.optString("uid");
				idType = jsonReslut.optString("idType");
				idNum = jsonReslut.optString("idNum");
				mobile = jsonReslut.optString("mobile");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
