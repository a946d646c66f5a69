/*
 * The backend stand-in's calls for the app shell and the services it uses: sign-in (WLT with a captcha image,
 * YZT with system time, signature and assert token), overdue score, registration with an SMS code, app update,
 * app recommendations, push news, my services (get, add, remove, count), add score, phone names, festival
 * statistics, the CMS image host, the financial product list and the plain web pages behind the WebView URL keys.
 * Data: stubs/server/data/core.json, apps.json, licai.json, pages.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

final class CoreRoutes {

	/** 会员登录会话的cookie名 */
	static final String SESSION_COOKIE = "member_sid";

	/** YZT验证码会话的cookie名 */
	static final String YZT_COOKIE = "yzt_sid";

	private static final String[] PAGE_KEYS = {
			"url_card_account", "url_card_already", "url_card_not_set", "url_loan_application", "url_licai_tool",
			"url_autoinsurance_quote", "url_kefujie", "url_pa_bank", "url_life_insurance", "url_sx_host",
			"url_wealth_navigation", "customer_service_festival_activity_1", "customer_service_festival_activity_2",
			"customer_service_festival_activity_3", "url_sx_manager", "url_sx_wiki", "url_sx_activity", "url_sx_news",
			"url_sx_price", "url_sx_product", "url_sx_service", "url_sx_policycheck" };

	/** 七段数码的笔画（a 上, b 右上, c 右下, d 下, e 左下, f 左上, g 中） */
	private static final String[] SEGMENTS = {
			"abcdef", "bc", "abged", "abgcd", "fgbc", "afgcd", "afgedc", "abc", "abcdefg", "abcdfg" };

	private final Backend b;
	private final JsonObject core;
	private final JsonObject apps;
	private final JsonObject licai;
	private final JsonObject pages;
	private final SecureRandom random = new SecureRandom();
	private PrivateKey privateKey;

	private CoreRoutes(Backend b) {
		this.b = b;
		core = b.data.get("core").getAsJsonObject();
		apps = b.data.get("apps").getAsJsonObject();
		licai = b.data.get("licai").getAsJsonObject();
		pages = b.data.get("pages").getAsJsonObject();
	}

	static void register(Backend b) {
		new CoreRoutes(b).routes();
	}

	/** 处理在数据上串行执行（服务器有多个线程） */
	private void on(String key, Backend.Handler h) {
		b.route(key, call -> {
			synchronized (core) {
				return h.handle(call);
			}
		});
	}

	private void routes() {
		// 登录
		on("getWLTImageValidateCode", this::wltCaptcha);
		on("getYZTImageValidateCode", this::yztCaptcha);
		on("wltloginUrl", this::wltLogin);
		on("getSystemTime", this::systemTime);
		on("GetSignature", this::signature);
		on("yztloginUrl", this::yztCheck);
		on("yztLogin", this::yztLogin);
		on("wlt_overdue_score_url", this::overdueScore);
		// 注册
		on("checkisregistered", this::checkRegistered);
		on("obtainmsgcode", this::smsCode);
		on("register", this::register);
		// 版本更新
		on("app_update", this::appUpdate);
		// 应用推荐
		on("url_appremmend_init", this::appInit);
		on("url_appremmend_list", this::appList);
		on("url_appremmend_detals", this::appDetail);
		on("url_appremmend_download", this::appDownload);
		on("url_appremmend_download_callback", this::appDownloadCallback);
		// 推送
		on("pinganhui_push", this::push);
		// 服务
		on("pinganhui_base_url", this::baseApi);
		on("pinganhui_add_service", this::addServices);
		on("pinganhui_remove_service", this::removeService);
		on("pinganhui_count_service", this::countService);
		// 图片、理财产品、网页
		on("advert_img_host", this::cmsImage);
		on("licai_product_url", this::licaiProducts);
		for (final String key : PAGE_KEYS) {
			on(key, call -> page(key));
		}
	}

	// ---------------------------------------------------------------- 登录

	private Backend.Reply wltCaptcha(Backend.Call call) throws IOException {
		String timestamp = call.param("timestamp", "");
		if (timestamp.length() == 0) {
			return Backend.Reply.status(400);
		}
		String code = digits(4);
		obj(obj(core, "captchas"), "wlt").addProperty(timestamp, code);
		return Backend.Reply.of("image/png", captchaImage(code));
	}

	private Backend.Reply yztCaptcha(Backend.Call call) throws IOException {
		String sid = call.cookie(YZT_COOKIE);
		boolean fresh = sid == null || sid.length() == 0;
		if (fresh) {
			sid = token();
		}
		String code = digits(4);
		obj(obj(core, "captchas"), "yzt").addProperty(sid, code);
		Backend.Reply reply = Backend.Reply.of("image/png", captchaImage(code));
		if (fresh) {
			reply.cookie(YZT_COOKIE + "=" + sid + "; Path=/");
		}
		return reply;
	}

	private Backend.Reply wltLogin(Backend.Call call) {
		if (!call.signed(secret("app"))) {
			return status("1003", "签名错误");
		}
		// 验证码只能用一次
		JsonElement code = obj(obj(core, "captchas"), "wlt").remove(call.param("timestamp", ""));
		if (code == null || !code.getAsString().equalsIgnoreCase(call.param("validCode", ""))) {
			return status("1002", "验证码错误，请重新输入");
		}
		String uname = call.param("uname", "");
		JsonObject user = null;
		for (JsonElement e : arr(core, "users")) {
			JsonObject u = e.getAsJsonObject();
			if (uname.equals(str(u, "loginId")) || uname.equals(str(u, "userMobile"))) {
				user = u;
			}
		}
		String password = decrypt(call.param("psw", ""));
		if (user == null || password == null || !password.equals(str(user, "password"))) {
			return status("1001", "用户名或密码错误");
		}
		return loggedIn(user, "登录成功");
	}

	private Backend.Reply systemTime(Backend.Call call) {
		if (!call.signed(secret("app"))) {
			return status("1003", "签名错误");
		}
		JsonObject r = statusJson("0000", "");
		r.addProperty("result", timeFormat().format(new Date()));
		return Backend.Reply.json(r);
	}

	private Backend.Reply signature(Backend.Call call) {
		if (!call.signed(secret("app"))) {
			return status("1003", "签名错误");
		}
		String token = call.param("token", "");
		Map<String, String> parts = new java.util.LinkedHashMap<String, String>();
		Backend.parse(token, parts);
		String failure = checkYztRequest(parts.get("appId"), parts.get("userID"), parts.get("timestamp"));
		if (failure != null) {
			return status("1004", failure);
		}
		JsonObject r = statusJson("0000", "");
		r.addProperty("result", yztSignature(parts.get("appId"), parts.get("userID"), parts.get("timestamp")));
		return Backend.Reply.json(r);
	}

	/** YZT登录第一步：校验后发出一次性的登录凭证（assert），失败原因记在验证码会话上 */
	private Backend.Reply yztCheck(Backend.Call call) {
		String sid = call.cookie(YZT_COOKIE);
		String appId = call.param("appId", "");
		String userId = call.param("userID", "");
		String timestamp = call.param("timestamp", "");
		String failure = checkYztRequest(appId, userId, timestamp);
		if (failure == null && !yztSignature(appId, userId, timestamp).equals(call.param("signature", ""))) {
			failure = "签名错误";
		}
		if (failure == null) {
			JsonElement code = sid == null ? null : obj(obj(core, "captchas"), "yzt").remove(sid);
			if (code == null || !code.getAsString().equalsIgnoreCase(call.param("validCode", ""))) {
				failure = "验证码错误，请重新输入";
			}
		}
		JsonObject user = null;
		if (failure == null) {
			for (JsonElement e : arr(core, "users")) {
				if (userId.equals(str(e.getAsJsonObject(), "yztUserId"))) {
					user = e.getAsJsonObject();
				}
			}
			String password = decrypt(call.param("loginPwd", ""));
			if (user == null || password == null || !password.equals(str(user, "password"))) {
				failure = "用户名或密码错误";
			}
		}
		JsonObject r = new JsonObject();
		if (failure != null) {
			if (sid != null) {
				obj(core, "yztFailures").addProperty(sid, failure);
			}
			r.addProperty("resultCode", "1");
			r.addProperty("resultMessage", failure);
			return Backend.Reply.json(r);
		}
		String assertToken = token();
		JsonObject a = new JsonObject();
		a.addProperty("memberId", str(user, "memberId"));
		a.addProperty("appId", appId);
		obj(core, "yztAsserts").add(assertToken, a);
		r.addProperty("resultCode", "0");
		r.addProperty("resultMessage", "");
		JsonObject data = new JsonObject();
		data.addProperty("appId", appId);
		data.addProperty("assert", assertToken);
		r.add("data", data);
		return Backend.Reply.json(r);
	}

	/** YZT登录第二步：凭证换会员信息 */
	private Backend.Reply yztLogin(Backend.Call call) {
		JsonElement a = obj(core, "yztAsserts").remove(call.param("assert", ""));
		if (a != null && str(a.getAsJsonObject(), "appId").equals(call.param("appId", ""))) {
			JsonObject user = user(str(a.getAsJsonObject(), "memberId"));
			if (user != null) {
				return loggedIn(user, "登录成功");
			}
		}
		String sid = call.cookie(YZT_COOKIE);
		JsonElement failure = sid == null ? null : obj(core, "yztFailures").remove(sid);
		return status("1001", failure != null ? failure.getAsString() : "登录凭证无效，请重新登录");
	}

	private Backend.Reply overdueScore(Backend.Call call) {
		if (!call.signed(secret("app"))) {
			return status("1003", "签名错误");
		}
		JsonObject user = member(call);
		if (user == null) {
			return status("1030", "登录已失效，请重新登录");
		}
		JsonObject r = statusJson("0000", "");
		JsonObject result = new JsonObject();
		result.addProperty("nextmonthScore", str(user, "nextmonthScore"));
		result.addProperty("availPoints", str(user, "availPoints"));
		r.add("result", result);
		return Backend.Reply.json(r);
	}

	// ---------------------------------------------------------------- 注册

	private Backend.Reply checkRegistered(Backend.Call call) {
		if (!call.signed(secret("member"))) {
			return Backend.Reply.status(403);
		}
		String id = call.param("id", "");
		String field = "mobile".equals(call.param("type")) ? "userMobile" : "loginId";
		JsonObject r = new JsonObject();
		boolean registered = id.length() > 0 && find(field, id) != null;
		r.addProperty("status", registered ? "1" : "0");
		r.addProperty("message", registered ? "该手机号已注册" : "");
		return Backend.Reply.json(r);
	}

	private Backend.Reply smsCode(Backend.Call call) {
		String phone = call.param("phoneNum", "");
		String failure = null;
		if (!call.signed(secret("member"))) {
			failure = "签名错误";
		} else if (!"SMSCode".equals(call.param("sendType"))) {
			failure = "不支持的发送类型";
		} else if (!phone.matches("1\\d{10}")) {
			failure = "手机号码格式不正确";
		} else if (find("userMobile", phone) != null || find("loginId", phone) != null) {
			failure = "该手机号已注册";
		}
		JsonObject r = new JsonObject();
		if (failure != null) {
			r.addProperty("resultCode", "error");
			r.addProperty("resultMessage", failure);
			return Backend.Reply.json(r);
		}
		JsonObject sms = new JsonObject();
		sms.addProperty("code", digits(6));
		sms.addProperty("time", System.currentTimeMillis());
		obj(core, "smsCodes").add(phone, sms);
		r.addProperty("resultCode", "success");
		r.addProperty("resultMessage", "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
		return Backend.Reply.json(r);
	}

	private Backend.Reply register(Backend.Call call) {
		String phone = call.param("phoneNum", "");
		if (!call.signed(secret("member"))) {
			return registerFailure("03", "签名错误");
		}
		if (!phone.matches("1\\d{10}")) {
			return registerFailure("05", "手机号码格式不正确");
		}
		if (find("userMobile", phone) != null || find("loginId", phone) != null) {
			return registerFailure("01", "该手机号已注册");
		}
		JsonElement sms = obj(core, "smsCodes").get(phone);
		long validMillis = core.get("smsValidMinutes").getAsLong() * 60 * 1000;
		if (sms == null || !str(sms.getAsJsonObject(), "code").equals(call.param("code", ""))
				|| System.currentTimeMillis() - sms.getAsJsonObject().get("time").getAsLong() > validMillis) {
			return registerFailure("02", "短信验证码错误或已过期");
		}
		String password = decrypt(call.param("password", ""));
		if (password == null || !password.matches("[a-zA-Z0-9]{6,16}") || password.matches("[0-9]+")
				|| password.matches("[a-zA-Z]+")) {
			return registerFailure("04", "密码须为6-16位字母和数字的组合");
		}
		obj(core, "smsCodes").remove(phone);
		long max = 100000000L;
		for (JsonElement e : arr(core, "users")) {
			max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "memberId")));
		}
		JsonObject user = new JsonObject();
		user.addProperty("memberId", String.valueOf(max + 1));
		user.addProperty("loginId", phone);
		user.addProperty("userMobile", phone);
		user.addProperty("userEmail", "");
		user.addProperty("password", password);
		user.addProperty("availPoints", "0");
		user.addProperty("nextmonthScore", "0");
		user.addProperty("regchannel", call.param("regchannel", ""));
		user.addProperty("regfrom", call.param("regfrom", ""));
		arr(core, "users").add(user);
		JsonObject r = new JsonObject();
		r.addProperty("errorCode", "00");
		r.addProperty("errorMessage", "注册成功");
		r.addProperty("memberId", str(user, "memberId"));
		return Backend.Reply.json(r).cookie(SESSION_COOKIE + "=" + newSession(user) + "; Path=/");
	}

	private static Backend.Reply registerFailure(String code, String message) {
		JsonObject r = new JsonObject();
		r.addProperty("errorCode", code);
		r.addProperty("errorMessage", message);
		return Backend.Reply.json(r);
	}

	// ---------------------------------------------------------------- 版本更新

	private Backend.Reply appUpdate(Backend.Call call) {
		if (!call.signed(secret("app"))) {
			return Backend.Reply.status(403);
		}
		if (!"api".equals(call.param("act")) || !"get_update".equals(call.param("st"))) {
			return Backend.Reply.status(404);
		}
		JsonElement app = obj(core, "update").get(call.param("app_name", ""));
		JsonElement newest = app == null ? null : app.getAsJsonObject().get(call.param("system", ""));
		if (newest == null) {
			return Backend.Reply.status(404);
		}
		String version = str(newest.getAsJsonObject(), "version");
		JsonObject r = new JsonObject();
		if (compareVersions(version, call.param("version", "0")) > 0) {
			r.addProperty("err", "1");
			r.addProperty("version", version);
			// 安装包地址里的 {version} 换成最新版本号
			r.addProperty("url", cmsUrl(str(newest.getAsJsonObject(), "url").replace("{version}", version)));
		} else {
			r.addProperty("err", "0");
			r.addProperty("msg", "已是最新版本");
		}
		return Backend.Reply.json(r);
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? number(x[i]) : 0;
			int q = i < y.length ? number(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	// ---------------------------------------------------------------- 应用推荐

	private Backend.Reply appInit(Backend.Call call) {
		JsonObject r = new JsonObject();
		if (!call.param("terminal", "").startsWith("android")) {
			r.addProperty("error", "1");
			r.addProperty("msg", "不支持的终端");
			return Backend.Reply.json(r);
		}
		String sid = token();
		JsonObject device = new JsonObject();
		for (String k : new String[] { "imei", "imsi", "sdk", "screen", "terminal", "versionname", "versioncode", "channel" }) {
			device.addProperty(k, call.param(k, ""));
		}
		device.addProperty("time", System.currentTimeMillis());
		obj(apps, "sids").add(sid, device);
		r.addProperty("error", "0");
		r.addProperty("sid", sid);
		return Backend.Reply.json(r);
	}

	private Backend.Reply appList(Backend.Call call) {
		String sid = call.param("sid", "");
		if (!obj(apps, "sids").has(sid)) {
			return appError("2", "会话已失效");
		}
		String load = call.param("load", "");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : arr(apps, "apps")) {
			JsonObject app = e.getAsJsonObject();
			if (online(app) && (load.length() == 0 || load.equals(str(app, "cateid")))) {
				found.add(app);
			}
		}
		if ("download".equals(call.param("sort"))) {
			Collections.sort(found, (p, q) -> Long.compare(number(str(q, "downloadnum")), number(str(p, "downloadnum"))));
		} else if ("new".equals(call.param("sort"))) {
			Collections.sort(found, (p, q) -> str(q, "onlinedate").compareTo(str(p, "onlinedate")));
		}
		int pageSize = Math.max(1, Math.min(50, number(call.param("pageSize", "15"))));
		int page = Math.max(1, number(call.param("page", "1")));
		int pageTotal = (found.size() + pageSize - 1) / pageSize;
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
			JsonObject app = found.get(i);
			JsonObject item = new JsonObject();
			for (String k : new String[] { "appid", "appname", "price", "appgrade", "downloadnum", "appintro", "onlinedate",
					"filesize", "packagename", "versioncode", "versionname" }) {
				item.addProperty(k, str(app, k));
			}
			item.addProperty("appicon", cmsUrl(str(app, "appicon")));
			item.addProperty("filepath", cmsUrl(str(app, "filepath")));
			list.add(item);
		}
		JsonObject data = new JsonObject();
		data.addProperty("total", String.valueOf(found.size()));
		data.addProperty("page", String.valueOf(page));
		data.addProperty("pagesize", String.valueOf(pageSize));
		data.addProperty("pagetotal", String.valueOf(pageTotal));
		data.add("list", list);
		JsonObject r = new JsonObject();
		r.addProperty("error", "0");
		r.addProperty("sid", sid);
		r.add("data", data);
		return Backend.Reply.json(r);
	}

	private Backend.Reply appDetail(Backend.Call call) {
		String sid = call.param("sid", "");
		if (!obj(apps, "sids").has(sid)) {
			return appError("2", "会话已失效");
		}
		JsonObject app = app(call.param("appid", ""));
		if (app == null) {
			return appError("3", "应用不存在");
		}
		JsonObject data = app.deepCopy();
		for (String k : new String[] { "appicon", "bigicon", "screen1", "screen2", "screen3", "filepath" }) {
			data.addProperty(k, cmsUrl(str(app, k)));
		}
		JsonObject r = new JsonObject();
		r.addProperty("error", "0");
		r.addProperty("sid", sid);
		r.add("data", data);
		return Backend.Reply.json(r);
	}

	private Backend.Reply appDownload(Backend.Call call) {
		String sid = call.param("sid", "");
		if (!obj(apps, "sids").has(sid)) {
			return appError("2", "会话已失效");
		}
		JsonObject app = app(call.param("appid", ""));
		if (app == null) {
			return appError("3", "应用不存在");
		}
		int id = apps.get("nextDownloadId").getAsInt();
		apps.addProperty("nextDownloadId", id + 1);
		JsonObject download = new JsonObject();
		download.addProperty("sid", sid);
		download.addProperty("appid", str(app, "appid"));
		download.addProperty("time", System.currentTimeMillis());
		download.addProperty("done", false);
		obj(apps, "downloads").add(String.valueOf(id), download);
		JsonObject data = new JsonObject();
		data.addProperty("filepath", cmsUrl(str(app, "filepath")));
		data.addProperty("downloadid", String.valueOf(id));
		JsonObject r = new JsonObject();
		r.addProperty("error", "0");
		r.add("data", data);
		return Backend.Reply.json(r);
	}

	/** 下载回调：一次下载只记一次下载数 */
	private Backend.Reply appDownloadCallback(Backend.Call call) {
		JsonElement d = obj(apps, "downloads").get(call.param("downloadid", ""));
		if (d == null || !str(d.getAsJsonObject(), "sid").equals(call.param("sid", ""))
				|| !str(d.getAsJsonObject(), "appid").equals(call.param("appid", ""))) {
			return appError("4", "下载记录不存在");
		}
		JsonObject download = d.getAsJsonObject();
		if (!download.get("done").getAsBoolean()) {
			download.addProperty("done", true);
			JsonObject app = app(str(download, "appid"));
			app.addProperty("downloadnum", String.valueOf(number(str(app, "downloadnum")) + 1));
		}
		JsonObject r = new JsonObject();
		r.addProperty("error", "0");
		return Backend.Reply.json(r);
	}

	private JsonObject app(String appid) {
		for (JsonElement e : arr(apps, "apps")) {
			if (appid.equals(str(e.getAsJsonObject(), "appid")) && online(e.getAsJsonObject())) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static boolean online(JsonObject app) {
		return "1".equals(str(app, "isonline")) && "0".equals(str(app, "isdeleted"));
	}

	private static Backend.Reply appError(String code, String message) {
		JsonObject r = new JsonObject();
		r.addProperty("error", code);
		r.addProperty("msg", message);
		return Backend.Reply.json(r);
	}

	// ---------------------------------------------------------------- 推送

	/** 每台设备按顺序收到还没收到过的一条消息，没有时push_content为空 */
	private Backend.Reply push(Backend.Call call) {
		String device = call.param("dt", "");
		if (device.length() == 0) {
			return status("1001", "缺少设备号");
		}
		JsonObject delivered = obj(core, "pushDelivered");
		if (!delivered.has(device)) {
			delivered.add(device, new JsonArray());
		}
		JsonArray got = delivered.getAsJsonArray(device);
		JsonObject result = new JsonObject();
		result.addProperty("push_content", "");
		for (JsonElement e : arr(core, "pushNews")) {
			JsonElement id = e.getAsJsonObject().get("id");
			if (!got.contains(id)) {
				got.add(id);
				result.addProperty("id", id.getAsString());
				result.addProperty("push_content", str(e.getAsJsonObject(), "content"));
				break;
			}
		}
		JsonObject r = statusJson("0000", "");
		r.add("result", result);
		return Backend.Reply.json(r);
	}

	// ---------------------------------------------------------------- 服务

	/** 通用接口，按act/st分派 */
	private Backend.Reply baseApi(Backend.Call call) {
		String api = call.param("act", "") + "/" + call.param("st", "");
		switch (api) {
		case "uidmodule/getUidModuleList":
			return myServices(call);
		case "temp/addtempuserscore":
			return addTempUserScore(call);
		case "phone/getPhoneList":
			JsonObject r = statusJson("0000", "");
			r.add("result", arr(core, "phones").deepCopy());
			return Backend.Reply.json(r);
		case "festival/addStatistics":
			return festivalStatistics(call);
		default:
			return status("1001", "不支持的请求");
		}
	}

	private Backend.Reply myServices(Backend.Call call) {
		String uid = call.param("uid", "");
		if (user(uid) == null) {
			return status("1001", "会员不存在");
		}
		JsonObject r = statusJson("0000", "");
		r.add("result", servicesOf(uid).deepCopy());
		return Backend.Reply.json(r);
	}

	private Backend.Reply addServices(Backend.Call call) {
		String uid = call.param("uid", "");
		if (user(uid) == null) {
			return status("1001", "会员不存在");
		}
		JsonArray ids;
		try {
			ids = JsonParser.parseString(call.param("mid", "")).getAsJsonArray();
		} catch (RuntimeException e) {
			return status("1002", "服务编号格式不正确");
		}
		for (JsonElement id : ids) {
			if (!arr(core, "serviceIds").contains(id)) {
				return status("1002", "服务不存在：" + id.getAsString());
			}
		}
		JsonArray mine = servicesOf(uid);
		for (JsonElement id : ids) {
			if (!mine.contains(id)) {
				mine.add(id);
			}
		}
		return status("0000", "添加成功");
	}

	private Backend.Reply removeService(Backend.Call call) {
		String uid = call.param("uid", "");
		if (user(uid) == null) {
			return status("1001", "会员不存在");
		}
		servicesOf(uid).remove(new JsonPrimitive(call.param("mid", "")));
		return status("0000", "删除成功");
	}

	private Backend.Reply countService(Backend.Call call) {
		String uid = call.param("uid", "");
		String mid = call.param("mid", "");
		int num = number(call.param("num", ""));
		if (user(uid) == null) {
			return status("1001", "会员不存在");
		}
		if (!arr(core, "serviceIds").contains(new JsonPrimitive(mid)) || num <= 0) {
			return status("1002", "参数不正确");
		}
		JsonObject counts = obj(core, "serviceCounts");
		if (!counts.has(uid)) {
			counts.add(uid, new JsonObject());
		}
		JsonObject mine = counts.getAsJsonObject(uid);
		mine.addProperty(mid, (mine.has(mid) ? mine.get(mid).getAsInt() : 0) + num);
		return status("0000", "");
	}

	/** 会员的"我的服务"，没有保存过的会员用默认列表 */
	private JsonArray servicesOf(String uid) {
		JsonObject all = obj(core, "myServices");
		if (!all.has(uid)) {
			all.add(uid, arr(core, "defaultServices").deepCopy());
		}
		return all.getAsJsonArray(uid);
	}

	/** 临时用户积分：每个会员只加一次，再次请求也回成功 */
	private Backend.Reply addTempUserScore(Backend.Call call) {
		String memberId = call.param("memberid", "");
		JsonObject user = user(memberId);
		if (user == null) {
			return status("1001", "会员不存在");
		}
		JsonObject score = obj(core, "tempUserScore");
		JsonObject scored = obj(score, "scored");
		int added = 0;
		if (!scored.has(memberId)) {
			added = score.get("points").getAsInt();
			user.addProperty("availPoints", String.valueOf(number(str(user, "availPoints")) + added));
			scored.addProperty(memberId, System.currentTimeMillis());
		}
		JsonObject r = statusJson("0000", added > 0 ? "积分已到账" : "已加过积分");
		JsonObject result = new JsonObject();
		result.addProperty("added", added);
		result.addProperty("availPoints", str(user, "availPoints"));
		r.add("result", result);
		return Backend.Reply.json(r);
	}

	/** 客服节统计：每个会员只记一条 */
	private Backend.Reply festivalStatistics(Backend.Call call) {
		String uid = call.param("uid", "");
		if (user(uid) == null) {
			return status("1001", "会员不存在");
		}
		JsonObject all = obj(core, "festivalStatistics");
		if (!all.has(uid)) {
			JsonObject record = new JsonObject();
			record.addProperty("activity", call.param("activity", ""));
			record.addProperty("time", System.currentTimeMillis());
			all.add(uid, record);
		}
		return status("0000", "");
	}

	// ---------------------------------------------------------------- 图片

	/** 图片主机：图片路径都有一张按路径生成的纯色图，其它路径没有 */
	private Backend.Reply cmsImage(Backend.Call call) throws IOException {
		String prefix = java.net.URI.create(b.url("advert_img_host")).getPath();
		String name = call.path.substring(Math.min(prefix.length(), call.path.length()));
		if (!name.matches("[\\w./-]+\\.(png|jpg|jpeg|gif)") || name.contains("..")) {
			return Backend.Reply.status(404);
		}
		int w = 640;
		int h = 240;
		if (name.contains("icon")) {
			w = 96;
			h = 96;
		} else if (name.contains("big")) {
			w = 240;
			h = 240;
		} else if (name.matches(".*_s\\d\\.\\w+")) {
			w = 320;
			h = 480;
		}
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		int hash = name.hashCode();
		g.setColor(new Color(64 + (hash & 0x7f), 64 + ((hash >> 8) & 0x7f), 64 + ((hash >> 16) & 0x7f)));
		g.fillRect(0, 0, w, h);
		g.dispose();
		return Backend.Reply.of("image/png", png(img));
	}

	/** 相对路径加上图片主机（与 WLTTools.getCMSURL 相同） */
	private String cmsUrl(String path) {
		if (path.length() == 0 || path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		return b.url("advert_img_host") + path;
	}

	// ---------------------------------------------------------------- 理财产品

	/** 理财产品接口：请求体是JSON，应答是JSON的Base64 */
	private Backend.Reply licaiProducts(Backend.Call call) {
		JsonObject r = new JsonObject();
		JsonObject request = null;
		try {
			request = JsonParser.parseString(call.bodyText()).getAsJsonObject();
		} catch (RuntimeException e) {
			request = null;
		}
		String biztype = request == null ? "" : str(request, "biztype");
		String token = request == null ? "" : str(request, "devicetoken");
		if (request == null) {
			licaiFailure(r, "请求格式不正确");
		} else if (token.length() == 0) {
			licaiFailure(r, "缺少设备信息");
		} else if ("RequestProductList".equals(biztype)) {
			r.addProperty("errcode", "000");
			r.addProperty("errmsg", "");
			r.add("list", products());
		} else if ("GetBankRate".equals(biztype)) {
			r.addProperty("errcode", "000");
			r.addProperty("errmsg", "");
			r.add("list", arr(licai, "bankRates").deepCopy());
		} else {
			licaiFailure(r, "不支持的业务类型");
		}
		if (token.length() > 0) {
			JsonObject device = new JsonObject();
			device.addProperty("deviceid", str(request, "deviceid"));
			device.addProperty("biztype", biztype);
			device.addProperty("time", System.currentTimeMillis());
			obj(licai, "devices").add(token, device);
		}
		String json = Data.GSON.toJson(r);
		return Backend.Reply.text("text/plain", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
	}

	private static void licaiFailure(JsonObject r, String message) {
		r.addProperty("errcode", "001");
		r.addProperty("errmsg", message);
	}

	/** 未结束的产品；日期按今天推算（startDays、endDays 为距今天数），开售日在今天之后的为预售 */
	private JsonArray products() {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String today = day.format(new Date());
		JsonArray list = new JsonArray();
		for (JsonElement e : arr(licai, "products")) {
			JsonObject p = e.getAsJsonObject();
			String start = p.has("start") ? str(p, "start") : day.format(daysFromNow(p.get("startDays").getAsInt()));
			String end = p.has("end") ? str(p, "end") : day.format(daysFromNow(p.get("endDays").getAsInt()));
			if (end.compareTo(today) < 0) {
				continue;
			}
			JsonObject bean = new JsonObject();
			for (String k : new String[] { "id", "productId", "name", "type", "area", "rate", "period2", "period", "bankId",
					"currency", "amount", "code" }) {
				bean.add(k, p.get(k));
			}
			bean.addProperty("start", start);
			bean.addProperty("end", end);
			bean.addProperty("status", start.compareTo(today) > 0 ? 0 : 1);
			bean.addProperty("startTime", start + " 09:00:00");
			bean.addProperty("endTime", end + " 17:00:00");
			list.add(bean);
		}
		return list;
	}

	private static Date daysFromNow(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	// ---------------------------------------------------------------- 网页

	private Backend.Reply page(String key) {
		JsonObject p = obj(pages, key);
		StringBuilder html = new StringBuilder();
		html.append("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"UTF-8\">\n");
		html.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n");
		html.append("<title>").append(escape(str(p, "title"))).append("</title>\n</head>\n<body>\n");
		html.append("<h1>").append(escape(str(p, "title"))).append("</h1>\n");
		for (JsonElement e : arr(p, "paragraphs")) {
			html.append("<p>").append(escape(e.getAsString())).append("</p>\n");
		}
		JsonArray links = arr(p, "links");
		if (links.size() > 0) {
			html.append("<ul>\n");
			for (JsonElement e : links) {
				JsonObject link = e.getAsJsonObject();
				String href = link.has("key") ? b.url(str(link, "key")) : str(link, "href");
				html.append("<li><a href=\"").append(escape(href)).append("\">").append(escape(str(link, "text")))
						.append("</a></li>\n");
			}
			html.append("</ul>\n");
		}
		html.append("</body>\n</html>\n");
		return Backend.Reply.html(html.toString());
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ---------------------------------------------------------------- 会员与会话

	private Backend.Reply loggedIn(JsonObject user, String message) {
		JsonObject r = statusJson("0000", message);
		JsonObject result = new JsonObject();
		for (String k : new String[] { "loginId", "memberId", "userMobile", "userEmail", "availPoints" }) {
			result.addProperty(k, str(user, k));
		}
		r.add("result", result);
		return Backend.Reply.json(r).cookie(SESSION_COOKIE + "=" + newSession(user) + "; Path=/");
	}

	private String newSession(JsonObject user) {
		String sid = token();
		obj(core, "sessions").addProperty(sid, str(user, "memberId"));
		return sid;
	}

	/** 请求的会员：登录会话的cookie，其次是请求头memberId */
	private JsonObject member(Backend.Call call) {
		String sid = call.cookie(SESSION_COOKIE);
		if (sid != null && obj(core, "sessions").has(sid)) {
			return user(obj(core, "sessions").get(sid).getAsString());
		}
		String memberId = call.header("memberId");
		return memberId == null || memberId.length() == 0 ? null : user(memberId);
	}

	private JsonObject user(String memberId) {
		return find("memberId", memberId);
	}

	private JsonObject find(String field, String value) {
		for (JsonElement e : arr(core, "users")) {
			if (value.equals(str(e.getAsJsonObject(), field))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** YZT请求的应用、用户、时间戳是否可用；可用时返回null */
	private String checkYztRequest(String appId, String userId, String timestamp) {
		JsonObject yzt = obj(core, "yzt");
		if (appId == null || !arr(yzt, "appIds").contains(new JsonPrimitive(appId))) {
			return "应用未授权";
		}
		if (userId == null || userId.length() == 0) {
			return "请输入用户名";
		}
		try {
			long diff = Math.abs(System.currentTimeMillis() - timeFormat().parse(timestamp).getTime());
			if (diff > yzt.get("timeWindowSeconds").getAsLong() * 1000) {
				return "请求已过期，请重新登录";
			}
		} catch (ParseException | NullPointerException e) {
			return "时间戳无效";
		}
		return null;
	}

	private String yztSignature(String appId, String userId, String timestamp) {
		return Backend.md5("appId=" + appId + "&userID=" + userId + "&timestamp=" + timestamp + secret("yzt"));
	}

	/** 用私钥解密RSA加密（Base64）的密码，解不开时为null */
	private String decrypt(String base64) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, privateKey());
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	private PrivateKey privateKey() throws Exception {
		if (privateKey == null) {
			File pem = new File(System.getProperty("user.dir"), "stubs/keys/prd_lpms_app_sign.pk8.pem");
			String text = new String(Files.readAllBytes(pem.toPath()), StandardCharsets.US_ASCII)
					.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
			privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(text)));
		}
		return privateKey;
	}

	// ---------------------------------------------------------------- 验证码图片

	/** 验证码图片：七段数码画的数字加干扰线（不用字体） */
	private byte[] captchaImage(String code) throws IOException {
		int w = 100;
		int h = 40;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(new Color(235, 240, 245));
		g.fillRect(0, 0, w, h);
		for (int i = 0; i < 6; i++) {
			g.setColor(new Color(150 + random.nextInt(80), 150 + random.nextInt(80), 150 + random.nextInt(80)));
			g.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h));
		}
		g.setStroke(new BasicStroke(3f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		for (int i = 0; i < code.length(); i++) {
			g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
			int x = 10 + i * 22 + random.nextInt(4);
			int y = 6 + random.nextInt(4);
			String seg = SEGMENTS[code.charAt(i) - '0'];
			int sw = 12;
			int sh = 12;
			for (char s : seg.toCharArray()) {
				switch (s) {
				case 'a': g.drawLine(x, y, x + sw, y); break;
				case 'b': g.drawLine(x + sw, y, x + sw, y + sh); break;
				case 'c': g.drawLine(x + sw, y + sh, x + sw, y + 2 * sh); break;
				case 'd': g.drawLine(x, y + 2 * sh, x + sw, y + 2 * sh); break;
				case 'e': g.drawLine(x, y + sh, x, y + 2 * sh); break;
				case 'f': g.drawLine(x, y, x, y + sh); break;
				default: g.drawLine(x, y + sh, x + sw, y + sh); break;
				}
			}
		}
		g.dispose();
		return png(img);
	}

	private static byte[] png(BufferedImage img) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	// ---------------------------------------------------------------- 工具

	private String secret(String name) {
		return str(obj(core, "secrets"), name);
	}

	private String digits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	private String token() {
		return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
	}

	private static SimpleDateFormat timeFormat() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
	}

	private static JsonObject statusJson(String code, String message) {
		JsonObject r = new JsonObject();
		r.addProperty("statusCode", code);
		r.addProperty("message", message);
		return r;
	}

	private static Backend.Reply status(String code, String message) {
		return Backend.Reply.json(statusJson(code, message));
	}

	private static JsonObject obj(JsonObject o, String key) {
		return o.getAsJsonObject(key);
	}

	private static JsonArray arr(JsonObject o, String key) {
		return o.getAsJsonArray(key);
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static int number(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
