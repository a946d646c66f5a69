/*
 * Static helpers for the HTTP layer: resource lookups, URL normalization and encoding, query
 * building, network and WAP proxy detection, and the saved gateway flag. checkAPN reads the active
 * network through getActiveNetworkType, which also stores the network's extra info, and sets
 * USE_APN, ADRESS and PORT from the system proxy. HttpConnector reads those fields right after
 * calling checkAPN. init loads the proxy and environment switches from string resources and keeps
 * the defaults when a lookup or parse fails.
 */
package com.pingan.paframe.util.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.util.Log;

import com.pingan.paframe.PAFrameConfig;
import com.pingan.paframe.util.log.PALog;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpHelper {

	static final String TAG = HttpHelper.class.getSimpleName();

	/**域名地址*/
	static String hostUrl = "";

	/**是否为正式环境*/
	protected static boolean isProductAddress = true;

	/**是否允许使用wap代理*/
	protected static boolean ALOW_PROXY = true;

	/** 存储代理地址*/
	protected static String ADRESS = "";
	/**
	 * Set only by checkAPN, when a cmwap proxy is found.
	 */
	protected static int PORT = 0;
	/**是否使用wap代理*/
	protected static boolean USE_APN = false;
	/**网络信息*/
	static String networkExtraInfo;

	/**响应头*/
	static Map<String, List<String>> responseHeaders;


	/**
	 * Preference key under shared_config for the gateway flag that getCmwapState reads and
	 * putCmwapState writes.
	 */
	private static String cmwapKey = "wap_defalut";



	/**
	 * 通过名字查询资源文件定义内容。
	 *
	 * @param cvalue
	 * @return
	 */
	public static String findStringByName(String cvalue) {
		String p = PAFrameConfig.context.getPackageName();

		// getIdentifier returns 0 when no string of that name exists, and getString(0) then
		// throws; init catches that.
		int id = PAFrameConfig.res.getIdentifier(cvalue, "string", p);

		return PAFrameConfig.res.getString(id);

	}

	/**
	 * 通过id查询资源文件定义内容。
	 *
	 * @param id
	 * @return
	 */
	public static String getStringById(int id) {
		return PAFrameConfig.res.getString(id);
	}

	protected static void getResponseHeader(HttpURLConnection connection){

		// Stores the header map in the shared static field, so each call replaces what
		// getResponseHeader returns.
		responseHeaders = connection.getHeaderFields();

		if(!responseHeaders.isEmpty()){
			Iterator<Map.Entry<String, List<String>>> it = responseHeaders.entrySet().iterator();
			for(;it.hasNext();){
				Map.Entry<String, List<String>> en = it.next();
				PALog.i(TAG, "name = "+en.getKey());
				PALog.i(TAG, "value = "+en.getValue().toString());
			}
		}

	}

	public static Map<String, List<String>> getResponseHeader() {
		return responseHeaders;
	}

	/**
	 * 查询当前网络状态
	 *
	 * @return
	 */
	private static String getActiveNetworkType() {
		// Returns the network type name. It returns "unknown" when there is no active network or
		// the name is empty, and "" if the lookup throws. It also refreshes networkExtraInfo as a
		// side effect.
		String type = "";
		try {
			ConnectivityManager conMan = (ConnectivityManager) PAFrameConfig.context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conMan.getActiveNetworkInfo();
			String netInfoStr = "";

			if (netInfo != null) {
				netInfoStr = netInfo.getTypeName();
				networkExtraInfo = netInfo.getExtraInfo();
				if (null == netInfoStr || netInfoStr.equals(""))
					netInfoStr = "unknown";
				type = netInfoStr;
			} else {
				type = "unknown";
			}
		} catch (Exception e) {
			PALog.e("Exception fetching ActiveNetworkInfo value.", e.toString());
			type = "";
		}
		return type;
	}

	/**
	 * 检查Apn的使用情况。
	 */
	protected static void checkAPN() {
		if (!ALOW_PROXY)
			USE_APN = false;
		else {
			// Must run before networkExtraInfo is read below, since this call refreshes it.
			// USE_APN becomes true only off Wi-Fi, with a non-empty system proxy host and an extra
			// info of cmwap in any case.
			String netType = getActiveNetworkType();
			ADRESS = Proxy.getDefaultHost();
			if (!"wifi".equalsIgnoreCase(netType)) {
				if (ADRESS != null && !"".equals(ADRESS) && "cmwap".equalsIgnoreCase(networkExtraInfo)) {
					PORT = Proxy.getDefaultPort();
					USE_APN = true;
				}
			}
		}

	}

	/**
	 * 读取保存的wap网关状态
	 */
	protected static boolean getCmwapState() {
		SharedPreferences sp = PAFrameConfig.context.getSharedPreferences(
				"shared_config", Context.MODE_PRIVATE);
		// Defaults to false when nothing has been saved yet.
		boolean b = sp.getBoolean(cmwapKey, false);
		return b;
	}

	protected static void putCmwapState(boolean b) {
		SharedPreferences s = PAFrameConfig.context.getSharedPreferences(
				"shared_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = s.edit();
		editor.putBoolean(cmwapKey, b);
		// commit writes synchronously, so the flag is stored before the retry block in
		// HttpConnector releases its lock.
		editor.commit();
	}

	/**
	 * https
	 */
	protected static final HostnameVerifier DO_NOT_VERIFY = new AcceptAllHostnameVerifier();

	/**
	 * 安装使用系统默认证书校验的TLS连接工厂
	 */
	protected static void trustAllHosts() {
		try {
			// Passing null key and trust managers makes init use the platform defaults, so
			// certificates are still checked against the system trust store. A failure here is
			// only logged, and the existing default factory stays in place.
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, null,
					new SecureRandom());
			HttpsURLConnection
					.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			Log.e("test", "", e);
		}
	}


	/**
	 * 获取url协议 http or https
	 *
	 * @param urlStr
	 * @return
	 */
	protected static String getUrlProtocol(String urlStr) {
		URL url;
		String protocol = null;
		try {
			url = new URL(urlStr);
			// A string that does not parse as a URL, such as a relative path with no protocol,
			// leaves protocol null; initURL relies on that null.
			protocol = url.getProtocol();
		} catch (MalformedURLException e) {
			PALog.e(TAG, e.toString());
		}

		return protocol;
	}


	/**
	 * <p>get main host url
	 * */
	protected static String getHostUrl() {
		return "https://api.example/";
	}

	public static void init() {
		try {
			// Boolean.parseBoolean gives true only for "true" in any case, so any other resource
			// text turns the switch off.
			ALOW_PROXY = Boolean.parseBoolean(
					findStringByName("pa_af_nw_alowwap"));
		} catch (Exception e) {
			PALog.e(TAG, "convert the string pa_af_nw_alowwap to boolean exception... " + e.toString());
		}
		try {
			isProductAddress = Boolean
					.parseBoolean(findStringByName("pa_af_nw_isProductAddress"));
		} catch (Exception e) {
			PALog.e(TAG, "convert the string pa_af_nw_isProductAddress to boolean exception... " + e.toString());
		}
	}

	/**
	 * URL处理。
	 *
	 *
	 * @param sysURL
	 * @return
	 */
	protected static String initURL(String sysURL) {
		// hostUrl is filled from getHostUrl on first use. Example: "user/info" has no protocol, so
		// it becomes the host URL followed by "user/info". A string that already parses with a
		// protocol is returned unchanged.
		String url = sysURL;
		//检查地址前面是否有http协议。如果没有添加http协议。
		String webs = HttpHelper.getUrlProtocol(sysURL);
		boolean start = webs != null;
		if (!start) {
			if("".equals(hostUrl)){
				hostUrl = HttpHelper.getHostUrl();
			}

			PALog.e(TAG, "hostURL=="+hostUrl);
			url = hostUrl + sysURL;
		}

		return url;
	}

	/**
	 * utf-8转码
	 *
	 * @param urlStr
	 * @return
	 */
	protected static String urlEncode(String urlStr) {
		// Spaces become %20. Other ASCII characters stay as they are, including %, ? and &. Every
		// other character is written as its UTF-8 bytes in %XX form. Example: "a é" becomes
		// "a%20%C3%A9".
		StringBuffer sb = new StringBuffer();
		int len = urlStr.length();
		final String hex = "0123456789ABCDEF";
		for (int i = 0; i < len; i++) {
			char c = urlStr.charAt(i);
			if (c == ' ') {
				sb.append("%20");

			} else if (c < 0x80) {
				sb.append(c);

			} else {
				String ss = String.valueOf(c);
				// A valid surrogate pair is encoded together as one code point, giving four UTF-8
				// bytes.
				if (Character.isHighSurrogate(c) && i + 1 < len
						&& Character.isLowSurrogate(urlStr.charAt(i + 1))) {
					ss = urlStr.substring(i, i + 2);
					i++;
				}
				byte[] b = new byte[0];
				try {
					b = ss.getBytes("UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				for (int k = 0; k < b.length; k++) {
					sb.append('%');
					// Each byte is masked before shifting, so the sign of a negative byte does not
					// reach the hex digits.
					sb.append(hex.charAt((b[k] & 0xf0) >> 4));
					sb.append(hex.charAt((b[k] & 0x0f)));
				}
			}
		}
		return sb.toString();
	}

	/**
	 *拼请求参数。
	 *
	 * @param requestParam 参数表。
	 * @return
	 */
	public static String initRequestURLParam(Map<String, String> requestParam){
		// Joins entries as key=value with &, in the map's iteration order. Keys are not encoded;
		// values go through URLEncoder with the platform default charset. A null or empty value
		// gives just key=, so {a: "1 2", b: null} can give a=1+2&b=. A null map gives "".
		StringBuffer rs=new StringBuffer();
		if (null!=requestParam) {

			Iterator<String> iter = requestParam.keySet().iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				Object obj = requestParam.get(key) ;
				if(!"".equals(rs.toString())){
					rs.append("&");
				}
				rs.append(key).append("=");
				if (null==obj) {
					obj="";
				}
				if(!"".equals(obj)){
					rs.append(URLEncoder.encode((String)obj));
				}
			}
		}

		return rs.toString();


	}


}
