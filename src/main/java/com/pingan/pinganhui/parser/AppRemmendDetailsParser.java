/*
 * Builds an AppRemmendDetailsBean for one recommended app from a response string. Request metadata
 * such as error, uid and sid comes from the top level, and the app's own attributes come from the
 * nested "data" object, each copied as a string. The root is stored in the json field, replaced on
 * every call. Unparseable text is logged and returns null, and the File overload returns null.
 */
package com.pingan.pinganhui.parser;

import com.pingan.pinganhui.bean.AppRemmendDetailsBean;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 应用推荐详情数据解析类
 * 
 * 
 */
public class AppRemmendDetailsParser implements DefaultJSONData {

	JSONObject json;

	@Override
	public Object parse(File cacheFile) {
		return null;
	}

	@Override
	public Object parse(String jsonStr) {
		try {
			// Parsing the root is the only step that can throw; each optString below yields an
			// empty string for an absent key.
			json = new JSONObject(jsonStr);

			AppRemmendDetailsBean bean = new AppRemmendDetailsBean();

			bean.error = json.optString("error");
			bean.datafrom = json.optString("datafrom");
			bean.sdkversion = json.optString("sdkversion");
			bean.uid = json.optString("uid");
			bean.phoneid = json.optString("phoneid");
			bean.phonename = json.optString("phonename");
			bean.time = json.optString("time");
			bean.sid = json.optString("sid");

			JSONObject datas = json.optJSONObject("data");
			// Without a "data" object the bean is still returned, carrying only the top-level
			// fields.
			if (datas != null) {

				bean.appid=datas.optString("appid");
				bean.appname=datas.optString("appname");
				bean.cateid=datas.optString("cateid");
				bean.price=datas.optString("price");
				bean.appintro=datas.optString("appintro");
				bean.appdesc=datas.optString("appdesc");
				bean.appicon=datas.optString("appicon");
				bean.appgrade=datas.optString("appgrade");
				bean.isdeleted=datas.optString("isdeleted");
				bean.isonline=datas.optString("isonline");
				bean.audit=datas.optString("audit");
				bean.packagename=datas.optString("packagename");
				bean.versionname=datas.optString("versionname");
				bean.downloadnum=datas.optString("downloadnum");
				bean.cmtnum=datas.optString("cmtnum");
				bean.dev_id=datas.optString("dev_id");
				bean.provider_id=datas.optString("provider_id");
				bean.onlinedate=datas.optString("onlinedate");
				bean.updatedate=datas.optString("updatedate");
				bean.screen1=datas.optString("screen1");
				bean.screen2=datas.optString("screen2");
				bean.screen3=datas.optString("screen3");
				bean.bigicon=datas.optString("bigicon");
				bean.platform=datas.optString("platform");
				bean.filepath=datas.optString("filepath");
				bean.filesize=datas.optString("filesize");
				bean.filename=datas.optString("filename");
				bean.versioncode=datas.optString("versioncode");
				bean.dev_name=datas.optString("dev_name");
					
			}

			return bean;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}
}
