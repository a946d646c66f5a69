/*
 * Supplies the header map attached to requests built by the nethelper code. The map is one static
 * cache, built on the first call from device data, screen-size preferences and reflected
 * constants. After that it is reused. On every call, the saved cookie (when non-empty) and the
 * user's mobile, login and member ids are written into it again. The same map instance is returned
 * each time, so callers share it and later calls overwrite their fields. setHeaders replaces the
 * whole cache, and the fixed fields are never rebuilt after that.
 */
package com.pingan.common.nethelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.pingan.common.common.AbsUserInfoCommon;
import com.pingan.common.tools.ReflectionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求通用头部
 * 头部只创建一次，loginid、memberid、moblieNo 和 Cookie 在每次获取时单独设值
 */
public final class NetHeaders {

	private NetHeaders(){}
	
	private static HashMap<String, String> headerCache;
	/**
	 * 返回网络请求的连接头
	 */
	public static HashMap<String, String> getHeaders(final Context context) {
		// The device fields are read only on this first build, so later changes to the screenSize
		// preference or the constants do not appear until setHeaders replaces the cache.
		if (headerCache == null) {
			headerCache = new HashMap<String, String>();
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			/** 读取preference中获取的屏幕size **/
			SharedPreferences preferences = context.getSharedPreferences("screen", Context.MODE_PRIVATE);

			headerCache.put("moblieNo", "");
			headerCache.put("loginId", "");
			headerCache.put("memberId", "");
			headerCache.put("screenSize", preferences.getString("screenSize", "480x800"));
			headerCache.put("platform", "android");
			headerCache.put("udid", tm.getDeviceId());
			headerCache.put("clientVer", ReflectionUtils.getConstantsValueFromName(
					context.getPackageName(), "common.Constants.VERSION"));
			headerCache.put("protocolVer", ReflectionUtils.getConstantsValueFromName(
					context.getPackageName(), "common.Constants.PROTOCOlVER"));
			headerCache.put("sourceId", ReflectionUtils.getConstantsValueFromName(
					context.getPackageName(), "common.Constants.SOURCEID"));
			headerCache.put("subSourceId", ReflectionUtils.getConstantsValueFromName(
					context.getPackageName(), "common.Constants.SUBSOURCEID"));
			headerCache.put("model", Build.MODEL);
			headerCache.put("carrier", "");
		}
		/** 登录、注册后服务器会下发新的Cookie，每次取最新的 **/
		String cookie = ReflectionUtils.getConstantsValueFromName(
				context.getPackageName(), "common.Constants.Set_Cookie");
		if (!TextUtils.isEmpty(cookie)) {
			headerCache.put("Set-Cookie", cookie);
		}
		/** 将用户信息设置为最新的信息 **/
		if (headerCache.containsKey("moblieNo")) {
			String mobile = AbsUserInfoCommon.getInstance(context).getUserInfo().getUserMobile();
			headerCache.put("moblieNo", mobile);
		}
		if (headerCache.containsKey("loginId")) {
			String loginID = AbsUserInfoCommon.getInstance(context).getUserInfo().getLoginId();
			headerCache.put("loginId", loginID);
		}
		if (headerCache.containsKey("memberId")) {
			String memberID = AbsUserInfoCommon.getInstance(context).getUserInfo().getMemberId();
			headerCache.put("memberId", memberID);
		}

		return headerCache;
	}

	public static void setHeaders(Map<String, String> headers) {
		// Copies the given map, so later changes to the caller's map do not reach the cache. The
		// next getHeaders call still adds the cookie and refreshes the user fields.
		headerCache = new HashMap<String, String>(headers);
	}
}
