/*
 * An in-memory cookie jar shared by all callers and guarded by the class lock. Cookies come in
 * through saveCookies, which splits a Cookie request header into name=value pairs stored with path
 * "/", and through getResponseCookies, which parses Set-Cookie and Set-Cookie2 response headers
 * with HttpCookie. Both go through store, which fills in the domain and path and replaces any
 * cookie with the same name, domain and path. getRequestCookies filters the list for a URL by
 * domain, path and the secure flag, and drops expired cookies as it goes.
 */
package com.pingan.paframe.util.http;

import com.pingan.paframe.util.log.PALog;

import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * cookie管理：保存服务端下发(Set-Cookie)及请求头中带上的cookie，
 * 之后对匹配域名、路径的请求带上这些cookie，以保持会话。只保存在内存中。
 */
public class CookieUtils {

	static final String TAG = CookieUtils.class.getSimpleName();

	/** 一条已保存的cookie */
	private static final class StoredCookie {
		HttpCookie cookie;
		/** 所属域名(小写，不带开头的点) */
		String domain;
		/** 未指定Domain属性时只发给下发它的主机 */
		boolean hostOnly;
	}

	/**
	 * Insertion order is kept, so getRequestCookies lists cookies in the order they were stored.
	 */
	private static final List<StoredCookie> cookies = new ArrayList<StoredCookie>();

	/**
	 * 取请求时要带上的cookie
	 *
	 * @param url 请求地址(完整地址)
	 * @return "name=value; name2=value2"，没有可带的cookie时返回null
	 */
	public static synchronized String getRequestCookies(String url) {
		URL u = toURL(url);
		if (u == null || u.getHost() == null) {
			return null;
		}
		String host = u.getHost().toLowerCase();
		String path = u.getPath();
		// Only https counts as secure, so a Secure cookie is not sent on http requests.
		boolean secure = "https".equalsIgnoreCase(u.getProtocol());

		StringBuilder sb = new StringBuilder();
		Iterator<StoredCookie> it = cookies.iterator();
		while (it.hasNext()) {
			StoredCookie sc = it.next();
			if (sc.cookie.hasExpired()) {
				it.remove();
				continue;
			}
			if (!domainMatches(sc, host) || !pathMatches(sc.cookie.getPath(), path)
					|| (sc.cookie.getSecure() && !secure)) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append("; ");
			}
			sb.append(sc.cookie.getName()).append('=').append(sc.cookie.getValue());
		}
		return sb.length() > 0 ? sb.toString() : null;
	}

	/**
	 * 保存请求头中的cookie(键为Cookie，不区分大小写；值为"name=value; name2=value2")
	 *
	 * @param headers 请求头
	 * @param url 请求地址
	 */
	public static synchronized void saveCookies(Map<String, String> headers, String url) {
		URL u = toURL(url);
		if (headers == null || u == null || u.getHost() == null) {
			return;
		}
		for (Map.Entry<String, String> en : headers.entrySet()) {
			if (en.getKey() == null || !"COOKIE".equals(en.getKey().toUpperCase())
					|| en.getValue() == null) {
				continue;
			}
			String[] pairs = en.getValue().split(";");
			for (String pair : pairs) {
				int eq = pair.indexOf('=');
				// eq <= 0 skips pairs with no '=' and pairs with an empty name, such as "flag" or
				// "=x".
				if (eq <= 0) {
					continue;
				}
				try {
					HttpCookie cookie = new HttpCookie(pair.substring(0, eq).trim(),
							pair.substring(eq + 1).trim());
					cookie.setPath("/");
					store(cookie, u);
				} catch (IllegalArgumentException e) {
					PALog.e(TAG, e.toString());
				}
			}
		}
	}

	/**
	 * 保存响应头中的Set-Cookie，并记录响应头(HttpHelper.getResponseHeader())
	 *
	 * @param conn 已连接的请求
	 */
	public static void getResponseCookies(HttpURLConnection conn) {
		HttpHelper.getResponseHeader(conn);
		Map<String, List<String>> headers = conn.getHeaderFields();
		URL u = conn.getURL();
		if (headers == null || u == null || u.getHost() == null) {
			return;
		}
		// HttpHelper.getResponseHeader and getHeaderFields run outside the lock; only the cookie
		// list update holds it.
		synchronized (CookieUtils.class) {
			for (Map.Entry<String, List<String>> en : headers.entrySet()) {
				String key = en.getKey();
				if (key == null || !(key.equalsIgnoreCase("Set-Cookie")
						|| key.equalsIgnoreCase("Set-Cookie2")) || en.getValue() == null) {
					continue;
				}
				for (String header : en.getValue()) {
					try {
						for (HttpCookie cookie : HttpCookie.parse(header)) {
							store(cookie, u);
						}
					} catch (IllegalArgumentException e) {
						PALog.e(TAG, "bad cookie: " + header);
					}
				}
			}
		}
	}

	/**
	 * 保存一条cookie：同名、同域名、同路径的旧cookie被替换，已过期的cookie只删除旧的。
	 */
	private static void store(HttpCookie cookie, URL u) {
		String host = u.getHost().toLowerCase();
		StoredCookie sc = new StoredCookie();
		sc.cookie = cookie;
		// With no Domain attribute, the cookie is tied to the exact request host.
		if (cookie.getDomain() == null || cookie.getDomain().length() == 0) {
			sc.domain = host;
			sc.hostOnly = true;
		} else {
			String domain = cookie.getDomain().toLowerCase();
			// The leading dot is dropped, so ".example.com" and "example.com" are stored the same
			// way and replace each other.
			sc.domain = domain.startsWith(".") ? domain.substring(1) : domain;
			sc.hostOnly = false;
			// 不接受其它域名的cookie
			if (!domainMatches(sc, host)) {
				PALog.e(TAG, "cookie domain " + domain + " does not match " + host);
				return;
			}
		}
		// For example, a request to /app/user/login with no Path gives "/app/user", while /login
		// gives "/" because last is 0.
		if (cookie.getPath() == null || !cookie.getPath().startsWith("/")) {
			// 默认路径为请求路径所在的目录
			String path = u.getPath();
			int last = path == null ? -1 : path.lastIndexOf('/');
			cookie.setPath(last > 0 ? path.substring(0, last) : "/");
		}

		Iterator<StoredCookie> it = cookies.iterator();
		while (it.hasNext()) {
			StoredCookie old = it.next();
			if (old.cookie.getName().equals(cookie.getName()) && old.domain.equals(sc.domain)
					&& old.cookie.getPath().equals(cookie.getPath())) {
				it.remove();
			}
		}
		// For example, Max-Age=0 from the server removes the stored cookie with that name, domain
		// and path and adds nothing.
		if (!cookie.hasExpired()) {
			cookies.add(sc);
		}
	}

	private static boolean domainMatches(StoredCookie sc, String host) {
		if (host.equals(sc.domain)) {
			return true;
		}
		return !sc.hostOnly && host.endsWith("." + sc.domain);
	}

	private static boolean pathMatches(String cookiePath, String requestPath) {
		if (requestPath == null || requestPath.length() == 0) {
			requestPath = "/";
		}
		if (cookiePath == null || requestPath.equals(cookiePath)) {
			return true;
		}
		// For example, cookie path /app matches /app and /app/x but not /apple, and path /app/
		// matches /app/x through the endsWith check.
		return requestPath.startsWith(cookiePath) && (cookiePath.endsWith("/")
				|| requestPath.charAt(cookiePath.length()) == '/');
	}

	private static URL toURL(String url) {
		if (url == null) {
			return null;
		}
		try {
			return new URL(url);
		} catch (MalformedURLException e) {
			PALog.e(TAG, e.toString());
			return null;
		}
	}

}
