/*
 * Parses a phone-credit top-up response into this object's public fields rather than into a return
 * value. It fills the status code, message and available points, plus a list of PhoneBillProdBean
 * offers built from "phoneBillProdList". parse returns null on every path, so the fields are its
 * only output.
 */
package com.pingan.pinganhui.parser;

import com.pingan.pinganhui.bean.PhoneBillProdBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充话费解析类
 * 
 * 
 */
public class FillCallCardsParser implements DefaultJSONData {
	/** 请求到的数据状态码 */
	public String result;

	/** 状态码对应的描述 */
	public String message;

	/** 可用积分 */
	public String availPoints;

	/** 充话费产品列表 */
	public ArrayList<PhoneBillProdBean> phoneBillProdList;

	@Override
	public Object parse(File cacheFile) {
		return null;
	}

	@Override
	public Object parse(String jsonStr) {

		// Null or empty input returns before any field is touched, so values from an earlier call
		// remain.
		if (jsonStr == null || "".equals(jsonStr)) {
			return null;
		}

		try {
			JSONObject mJSONObject = new JSONObject(jsonStr);
			result = mJSONObject.optString("statusCode");
			message = mJSONObject.optString("message");
			JSONObject jsonReslut = mJSONObject.optJSONObject("result");
			if (jsonReslut != null) {
				availPoints = jsonReslut.optString("availPoints");
				JSONArray phoneBillProdArray = jsonReslut
						.optJSONArray("phoneBillProdList");
				// An array that is present but empty still yields a fresh empty phoneBillProdList,
				// while a missing array leaves the previous list in place.
				if (phoneBillProdArray != null) {
					phoneBillProdList = new ArrayList<PhoneBillProdBean>();
					JSONObject mPhoneBillProdJSONObject = null;
					for (int i = 0; i < phoneBillProdArray.length(); i++) {
						PhoneBillProdBean mPhoneBillProdBean = new PhoneBillProdBean();
						mPhoneBillProdJSONObject = phoneBillProdArray
								.optJSONObject(i);
						mPhoneBillProdBean.amount = mPhoneBillProdJSONObject
								.optString("amount");
						mPhoneBillProdBean.prodId = mPhoneBillProdJSONObject
								.optString("prodId");
						mPhoneBillProdBean.allPoints = mPhoneBillProdJSONObject
								.optString("allPoints");
						phoneBillProdList.add(mPhoneBillProdBean);
					}
					return null;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
