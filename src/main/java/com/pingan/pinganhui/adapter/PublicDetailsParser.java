/*
 * Turns a JSON reply into a PublicDetailsBean in three levels: the top-level statusCode and
 * message, then the optional result fields, then the optional product details and picture list.
 * Every field is read with optString, so a missing key gives an empty string rather than an error.
 * The parsed object and the bean are kept in instance fields and replaced on each call.
 */
package com.pingan.pinganhui.adapter;

import com.pingan.pinganhui.bean.PublicDetailsBean;
import com.pingan.pinganhui.parser.DefaultJSONData;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicDetailsParser implements DefaultJSONData {
	JSONObject jsonObject;
	PublicDetailsBean detailsBean = null; 
	@Override
	public Object parse(File file) {
	
		// parse(File) returns null for any file.
		return null;
	}

	@Override
	public Object parse(String json) {
		try {
			jsonObject = new JSONObject(json);
			detailsBean = new PublicDetailsBean();
		} catch (JSONException e) {
			e.printStackTrace();
			// Malformed JSON returns null instead of a partly filled bean.
			return null;
		}
		if (jsonObject != null) {		
			detailsBean.statusCode = jsonObject.optString("statusCode");
			detailsBean.message = jsonObject.optString("message");
			JSONObject result = jsonObject.optJSONObject("result");
			// Without a result object, only statusCode and message are filled.
			if(result!=null){
				detailsBean.avaPoints = result.optString("avaPoints");
				detailsBean.noteCount = result.optString("noteCount");
				detailsBean.imgPath = result.optString("imgPath");
				
				JSONObject productPointDetailDTO = result.optJSONObject("productPointDetailDTO");
				if(productPointDetailDTO!=null){
					
					detailsBean.productRowid = productPointDetailDTO.optString("productRowid");
					detailsBean.productName = productPointDetailDTO.optString("productName");
					detailsBean.productRule = productPointDetailDTO.optString("productRule");
					detailsBean.productMsg = productPointDetailDTO.optString("productMsg");
					detailsBean.helpText = productPointDetailDTO.optString("helpText");
					detailsBean.endTime = productPointDetailDTO.optString("endTime");
					detailsBean.phonePrice = productPointDetailDTO.optString("phonePrice");
					detailsBean.exchangeNum = productPointDetailDTO.optString("exchangeNum");
					detailsBean.rewardNum = productPointDetailDTO.optString("rewardNum");
					detailsBean.lotteryNum = productPointDetailDTO.optString("lotteryNum");
					detailsBean.usePoint = productPointDetailDTO.optString("usePoint");
					
					JSONArray array = productPointDetailDTO.optJSONArray("productPicArr");
					// imagelist is created only for a non-empty array; for ["a.jpg", "", "null"]
					// it becomes ["a.jpg"], and if every entry is dropped it stays an empty list.
					if(array!=null && array.length() > 0){
						detailsBean.imagelist = new ArrayList<String>();
						for(int i = 0;i< array.length(); i++){
							if(array.optString(i) != null 
									&& !"".equals(array.optString(i))
									&& !"null".equals(array.optString(i))){
								detailsBean.imagelist.add(array.optString(i));
							}
						}
					}
				}
			}

		}

		return detailsBean;
	}

}
