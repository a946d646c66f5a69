/*
 * Parses the other-preferential-merchants response into an OtherPreferentialMerchantsBean. The
 * status code and message come from the top level, and the total and a "rows" array come from
 * result.data. Each row with a merchant_id becomes an OtherPreferentialMercantDetailBean. Image
 * fields go through WLTTools.getCDNURL, and every key beginning with "merchant_img_" is gathered
 * into the row's merchantImgPaths. A malformed root is logged and gives null.
 */
package com.pingan.pinganhui.parser;

import com.pingan.pinganhui.bean.OtherPreferentialMerchantsBean;
import com.pingan.pinganhui.bean.OtherPreferentialMerchantsBean.OtherPreferentialMercantDetailBean;
import com.pingan.pinganhui.util.WLTTools;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 爱分享的其他优惠商户列表解析类
 * 
 * 
 */
public class OtherPreferentialMerchantsParser implements DefaultJSONData {

	JSONObject json;

	@Override
	public Object parse(File cacheFile) {
		return null;
	}

	@Override
	public Object parse(String jsonStr) {
		
		try {
			json = new JSONObject(jsonStr);

			OtherPreferentialMerchantsBean bean = new OtherPreferentialMerchantsBean();

			bean.statusCode = json.optString("statusCode");
			bean.message = json.optString("message");

			JSONObject resultObj = json.optJSONObject("result");
			// A response without "result" still returns the bean, with only the status code and
			// message set.
			if (resultObj == null) {
				return bean;
			}

			JSONObject datas = resultObj
					.optJSONObject("data");
			if (datas != null) {

				bean.totalCount = datas.optString("total");
				JSONArray array = datas.optJSONArray("rows");
				// merchants is only created when rows has entries.
				if (array != null && array.length() > 0) {
					bean.merchants = new ArrayList<OtherPreferentialMercantDetailBean>();

					JSONObject infoJson = null;
					for (int i = 0; i < array.length(); i++) {
						try {
							infoJson = (JSONObject) array
									.get(i);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

						OtherPreferentialMercantDetailBean info = new OtherPreferentialMercantDetailBean();

						if (infoJson != null) {
							// isNull is true both for a missing key and for a JSON null, so either
							// one drops the row.
							if (infoJson.isNull("merchant_id")) {
								// 过滤掉null的项
								continue;
							}
							info.merchantId = infoJson.optString("merchant_id");
							info.merchantName = infoJson
									.optString("merchant_name");
							info.merchantCoupon = infoJson
									.optString("merchant_coupon");
							info.merchantAddress = infoJson
									.optString("merchant_address");
							info.merchantMobile = infoJson
									.optString("merchant_mobile");
							info.jingdu = infoJson.optString("jingdu");
							info.weidu = infoJson.optString("weidu");
							info.cityId = infoJson
									.optString("city_id");
							// These reads pass an explicit empty-string fallback, and
							// locationLength is stored as distance.
							info.specialSummary = infoJson.optString(
									"special_summary", "");
							info.merchantThumbnail = WLTTools.getCDNURL(
									infoJson,
									"merchant_thumbnail");
							info.merchantSrc = WLTTools.getCDNURL(infoJson,
									"merchant_src");
							info.distance = infoJson
									.optString("locationLength", "");

							// Image keys are found by scanning every key of the row, so any number
							// of merchant_img_ entries is kept, each under its original name.
							Iterator<String> it = infoJson.keys();
							while (it.hasNext()) {
								String key = it.next();
								if (key.startsWith("merchant_img_")) {
									info.merchantImgPaths
											.put(key, WLTTools.getCDNURL(
													infoJson, key));
								}
							}
							bean.merchants.add(info);
						}
					}
				}
			}

			return bean;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}
}
