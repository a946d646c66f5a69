/*
 * Parses the bound fuel-card screen response into public fields: the status code, message,
 * available points, the user's bound cards and the rechargeable products. Both lists are emptied
 * at the start of every call and refilled from "usedCardList" and "oilProductList". They are then
 * sorted with OilCardNumberComparator and OilProductAmountComparator, and the latter puts products
 * in ascending amount order. The method itself always returns null.
 */
package com.pingan.pinganhui.parser;

import android.text.TextUtils;

import com.pingan.pinganhui.bean.OilCardBean;
import com.pingan.pinganhui.bean.OilProductBean;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已绑定加油卡界面解析
 * 
 * 
 */
public class FillOilCardsParser implements DefaultJSONData {

	public String statusCode;
	public String message;
	public String availPoints;

	/** 已绑定的卡的数据 */
	public List<OilCardBean> oilCardList = new LinkedList<OilCardBean>();

	/** 所有可充值产品的数据 */
	public List<OilProductBean> oilProdList = new LinkedList<OilProductBean>();

	/**
	 * The comparators are created once per parser and reused by every parse call.
	 */
	private Comparator<OilProductBean> oilProdComparator = new OilProductAmountComparator(this);
	private Comparator<OilCardBean> oilCardComparator = new OilCardNumberComparator(this);

	@Override
	public Object parse(File cacheFile) {
		return null;
	}

	@Override
	public Object parse(String jsonStr) {

		// Clearing comes before the null/empty check, so empty input leaves both lists empty while
		// statusCode, message and availPoints keep their previous values.
		oilCardList.clear();
		oilProdList.clear();

		if (jsonStr == null || "".equals(jsonStr)) {
			return null;
		}

		try {
			JSONObject mJSONObject = new JSONObject(jsonStr);
			statusCode = mJSONObject.optString("statusCode");
			message = mJSONObject.optString("message");

			JSONObject result = mJSONObject.optJSONObject("result");
			if (result != null) {
				availPoints = result.optString("availPoints");

				JSONArray usedCardList = result.optJSONArray("usedCardList");
				JSONArray oilProductList = result
						.optJSONArray("oilProductList");

				if (usedCardList != null) {
					for (int i = 0; i < usedCardList.length(); i++) {

						OilCardBean card = new OilCardBean();
						// Every card field is copied as a string through the OilCardBean setters.
						JSONObject obj = usedCardList.optJSONObject(i);
						card.setCardNum(obj.optString("cardNum"));
						card.setParamCode(obj.optString("paramCode"));
						card.setCreateBy(obj.optString("createBy"));
						card.setCreateDate(obj.optString("createDate"));
						card.setIdWltRefuelCard(obj.optString("idWltRefuelCard"));
						card.setMemberId(obj.optString("memberId"));
						card.setUpdateBy(obj.optString("updateBy"));
						card.setUpdateDate(obj.optString("updateDate"));
						oilCardList.add(card);
					}
				}

				if (oilProductList != null) {

					for (int i = 0; i < oilProductList.length(); i++) {

						// Products without an "allPoints" value are skipped, so they never reach
						// oilProdList or the sort.
						if (TextUtils.isEmpty(oilProductList.optJSONObject(i).optString("allPoints"))) {
							continue;
						}

						OilProductBean product = new OilProductBean();
						JSONObject obj = oilProductList.optJSONObject(i);
						product.setAllPoint(obj.optString("allPoints"));
						product.setAmount(obj.optString("amount"));
						product.setCash(obj.optString("cash"));
						product.setFee(obj.optString("fee"));
						product.setOrganize(obj.optString("organize"));
						product.setPoints(obj.optString("points"));
						product.setProdId(obj.optString("prodId"));
						product.setProdName(obj.optString("prodName"));
						product.setRedeemType(obj.optString("redeemType"));
						oilProdList.add(product);
					}
				}
				
                // Sorting runs only when "result" exists. Cards are sorted first, so an amount
                // that fails to parse during the product sort leaves the already sorted card list
                // intact.
                Collections.sort(oilCardList, oilCardComparator);
                Collections.sort(oilProdList, oilProdComparator);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			// 金额不是数字时排序中途停止，已读出的油卡和产品照常保留（产品不按金额排序）
			e.printStackTrace();
		}
		return null;
	}

}
