/*
 * Extracts one preferential merchant's details into a PreferentialMercantDetailBean. It returns
 * null unless the text parses, statusCode is "0000", result.data exists and that data has a
 * merchant_id. Only then are the fields and every merchant_img_ key copied.
 */
package com.pingan.pinganhui.parser;

import com.pingan.pinganhui.bean.PreferentialMercantDetailBean;
import com.pingan.pinganhui.util.WLTTools;

import java.io.File;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 爱分享优惠商户详细信息解析类
 * 
 * 
 */
public class PreferentialMerchantDetailParser implements DefaultJSONData {

	JSONObject json;

	@Override
	public Object parse(File cacheFile) {
		return null;
	}

	@Override
	public Object parse(String jsonStr) {
		try {
			json = new JSONObject(jsonStr);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}

		String result = json.optString("statusCode");
		// A statusCode other than "0000", including a missing one, ends parsing with null.
		if (!"0000".equals(result)) {
			return null;
		}
		
		JSONObject resultObj = json.optJSONObject("result");
		if (resultObj == null) {
			return null;
		}
		
		// The json field is reassigned to the inner data object, so from here on, and after the
		// call, it holds data rather than the root.
		json = resultObj.optJSONObject("data");
		if (json == null) {
			return null;
		}

		PreferentialMercantDetailBean bean = null;
		if (json.isNull("merchant_id")) {
			// 过滤掉null的项
			return null;
		}

		bean = new PreferentialMercantDetailBean();

		bean.merchantId = json.optString("merchant_id");
		bean.merchantCoupon = json.optString("merchant_coupon");
		bean.merchantName = json.optString("merchant_name");
		bean.merchantAddress = json.optString("merchant_address");
		bean.merchantMobile = json.optString("merchant_mobile");
		bean.jingdu = json.optString("jingdu");
		bean.weidu = json.optString("weidu");
		bean.specialPerCapitaConsump = json
				.optString("special_per_capita_consump");
		bean.specialEndTime = json.optString("special_end_time");
		bean.cityId = json.optString("city_id");
		bean.specialDetail = json.optString("special_detail", "");
		bean.merchantThumbnail = WLTTools.getCDNURL(json,"merchant_thumbnail");

		// Each key starting with merchant_img_ is stored in merchantImgPaths under its own name,
		// with its value taken from WLTTools.getCDNURL.
		Iterator<String> it = json.keys();
		while (it.hasNext()) {
			String key = it.next();
			if (key.startsWith("merchant_img_")) {
				bean.merchantImgPaths.put(key, WLTTools.getCDNURL(json,key));
			}
		}

		return bean;
	}
}
