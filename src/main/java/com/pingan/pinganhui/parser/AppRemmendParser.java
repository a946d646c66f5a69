/*
 * Parses a paged app-recommendation response into an AppRemmendBean. The top-level error and sid
 * are copied, then the "data" object supplies paging counters and a "list" array whose entries
 * each become an AppRemmendDetailBean in apps. All values are kept as strings. A malformed root is
 * logged and gives null.
 */
package com.pingan.pinganhui.parser;

import com.pingan.pinganhui.bean.AppRemmendBean;
import com.pingan.pinganhui.bean.AppRemmendBean.AppRemmendDetailBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 应用推荐数据解析类
 * 
 * 
 */
public class AppRemmendParser implements DefaultJSONData {

	JSONObject json;

	@Override
	public Object parse(File cacheFile) {
		return null;
	}

	@Override
	public Object parse(String jsonStr) {
		try {
			// The root object is kept in the json field and overwritten on each call.
			json = new JSONObject(jsonStr);

			AppRemmendBean bean = new AppRemmendBean();

			bean.error = json.optString("error");
			bean.sid = json.optString("sid");

			JSONObject datas = json.optJSONObject("data");
			if (datas != null) {

				// Paging values stay strings; no numeric check is made on total, page, pagesize or
				// pagetotal.
				bean.total = datas.optString("total");
				bean.page = datas.optString("page");
				bean.pagesize = datas.optString("pagesize");
				bean.pagetotal = datas.optString("pagetotal");
				JSONArray array = datas.optJSONArray("list");
				// apps is only created when the list has at least one entry; otherwise this method
				// leaves it unassigned.
				if (array != null && array.length() > 0) {
					bean.apps = new ArrayList<AppRemmendDetailBean>();

					JSONObject infoJson = null;
					for (int i = 0; i < array.length(); i++) {
						try {
							infoJson = (JSONObject) array.get(i);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

						AppRemmendDetailBean info = new AppRemmendDetailBean();

						// An entry is filled and appended to apps only when infoJson is non-null.
						if (infoJson != null) {
							info.appid = infoJson.optString("appid");
							info.appname = infoJson.optString("appname");
							info.appicon = infoJson.optString("appicon");
							info.price = infoJson.optString("price");
							info.appgrade = infoJson.optString("appgrade");
							info.downloadnum = infoJson
									.optString("downloadnum");
							info.appintro = infoJson.optString("appintro");
							info.onlinedate = infoJson.optString("onlinedate");
							info.filepath = infoJson.optString("filepath");
							info.filesize = infoJson.optString("filesize");
							info.packagename = infoJson
									.optString("packagename");
							info.versioncode = infoJson
									.optString("versioncode");
							info.versionname = infoJson
									.optString("versionname");

							bean.apps.add(info);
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
