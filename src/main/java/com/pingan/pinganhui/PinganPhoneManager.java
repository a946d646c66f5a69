/*
 * Builds the phone list for the hotline page and requests fresh data. getPhones reads a JSON
 * string from private SharedPreferences under PINGAN_PHONE_NAME and parses its result array with
 * Gson into PinganPhone objects. It flattens each phone's son tree between the fixed first and
 * last entries. requestPhoneNames sends an act/st request through CommonNetHelper.
 * PhoneNameResponseHandler gets this manager and the context, and package code can open the same
 * preferences file through getPhonePreferences.
 */
package com.pingan.pinganhui;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonSyntaxException;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.bean.PinganPhone;
import com.pingan.pinganhui.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务热线电话的管理器：电话列表由固定的总机、服务器给的电话和官方微信组成。
 * 服务器的电话列表由PhoneNameResponseHandler原样保存，下次取列表时使用。
 */
public class PinganPhoneManager {

	private static final String SHARED_PREFERENCES_NAME = "com.pingan.pinganhui.PinganPhoneManager";

	private static final String PINGAN_PHONE_NAME = "PINGAN_PHONE_NAME";

	private final Context context;

	public PinganPhoneManager(Context context) {
		// Keeps the application context, so the manager does not hold on to the activity that
		// created it.
		this.context = context.getApplicationContext();
	}

	static SharedPreferences getPhonePreferences(Context context) {
		return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 电话列表：95511总机，保存过的服务器电话（每个电话后面跟着它的子项），最后是官方微信
	 */
	public List<PinganPhone> getPhones() {
		List<PinganPhone> phones = new ArrayList<PinganPhone>();
		phones.add(PinganPhone.PHONE_95511);
		// null when nothing has been saved yet; the list is then just the two fixed entries.
		String json = getPhonePreferences(context).getString(PINGAN_PHONE_NAME, null);
		if (json != null) {
			try {
				// optJSONArray gives null when "result" is missing or is not an array, and the
				// saved part is then skipped.
				JSONArray result = new JSONObject(json).optJSONArray("result");
				if (result != null) {
					// The array is turned back into text so Gson can map it onto PinganPhone[].
					for (PinganPhone phone : JsonUtil.fromJson(result.toString(), PinganPhone[].class)) {
						addWithSons(phones, phone);
					}
				}
			} catch (JSONException e) {
				// On malformed saved data only the server entries are lost; both fixed entries are
				// still returned.
				e.printStackTrace();
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
		phones.add(PinganPhone.WEIXIN);
		return phones;
	}

	private void addWithSons(List<PinganPhone> phones, PinganPhone phone) {
		// Depth-first pre-order: a phone A with sons B (whose son is C) and D is added as A, B, C,
		// D.
		phones.add(phone);
		if (phone.getSon() != null) {
			for (PinganPhone son : phone.getSon()) {
				addWithSons(phones, son);
			}
		}
	}

	/**
	 * 向服务器取电话列表
	 */
	public void requestPhoneNames() {
		Map<String, String> params = new HashMap<String, String>();
		// The act and st values select the server operation; the reply is handled later by
		// PhoneNameResponseHandler.
		params.put("act", "phone");
		params.put("st", "getPhoneList");
		new CommonNetHelper(new PhoneNameResponseHandler(this, context)).requestNetData(params,
				UrlUtils.getUrlFromMap(context, "pinganhui_base_url"), 0, null, context);
	}
}
