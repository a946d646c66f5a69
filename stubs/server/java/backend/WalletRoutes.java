/*
 * The backend stand-in's calls for the wallet (paservices/wallet): preferential merchants, score lottery, comments,
 * delivery addresses, SMS codes and orders, phone-bill and oil-card top-ups, shake for points and the lottery
 * ticket pages. Data: stubs/server/data/wallet.json; members and their points are the users of core.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

final class WalletRoutes {

	private static final String OK = "0000";

	private final Backend b;

	private final Random random = new Random();

	private WalletRoutes(Backend b) {
		this.b = b;
	}

	static void register(Backend b) {
		final WalletRoutes w = new WalletRoutes(b);
		b.route("merchant_url", w::merchants);
		b.route("luckydraw", w::lotteryList);
		b.route("details", w::lotteryDetails);
		b.route("myaccount", w::myAccount);
		b.route("commentlist", w::commentList);
		b.route("submitcomment", w::submitComment);
		b.route("getMemberDefaultSendAddr", w::defaultAddress);
		b.route("addresslist", w::addressList);
		b.route("saveAddress", w::saveAddress);
		b.route("ValidateCodeUrl", w::sendCode);
		b.route("submitOrder", w::submitOrder);
		b.route("getFillCallCard", w::phoneBillProducts);
		b.route("fillCalls", w::fillCalls);
		b.route("fillOil", w::oilProducts);
		b.route("submitOil", w::submitOil);
		b.route("shakeInit", w::shakeInit);
		b.route("bonusPoints", w::bonusPoints);
		b.route("getLatestCustomers", w::latestCustomers);
		b.route("getIdentityInfo", w::identity);
		b.route("caipiao", w::caipiao);
		b.route("caipiaoLogin", w::caipiaoLogin);
		b.route("caipiaoLogout", w::caipiaoLogout);
		b.route("lotteryTicket", w::lotteryTicket);
	}

	// ---------------------------------------------------------------- common

	private JsonObject wallet() {
		return b.data.get("wallet").getAsJsonObject();
	}

	private String secret(String name) {
		return wallet().getAsJsonObject("secrets").get(name).getAsString();
	}

	private static JsonObject status(String code, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("statusCode", code);
		o.addProperty("message", message);
		return o;
	}

	private static Backend.Reply fail(String code, String message) {
		return Backend.Reply.json(status(code, message));
	}

	private static Backend.Reply ok(String message, JsonElement result) {
		JsonObject o = status(OK, message);
		if (result != null) {
			o.add("result", result);
		}
		return Backend.Reply.json(o);
	}

	private static Backend.Reply badSign() {
		return fail("9001", "签名错误");
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static int intParam(Backend.Call c, String name, int fallback) {
		try {
			return Integer.parseInt(c.param(name, String.valueOf(fallback)));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** 请求的会员：参数 uname / Uname / loginId，没有时取请求头 loginId */
	private static String loginIdOf(Backend.Call c) {
		String id = c.param("uname");
		if (id == null || id.isEmpty()) {
			id = c.param("Uname");
		}
		if (id == null || id.isEmpty()) {
			id = c.param("loginId");
		}
		if (id == null || id.isEmpty()) {
			id = c.header("loginId");
		}
		return id == null ? "" : id;
	}

	/** core.json 中的会员 */
	private JsonObject member(String loginId) {
		for (JsonElement e : b.data.get("core").getAsJsonObject().getAsJsonArray("users")) {
			JsonObject u = e.getAsJsonObject();
			if (str(u, "loginId").equals(loginId)) {
				return u;
			}
		}
		return null;
	}

	private static long points(JsonObject member) {
		try {
			return Long.parseLong(str(member, "availPoints"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static void setPoints(JsonObject member, long points) {
		member.addProperty("availPoints", String.valueOf(points));
	}

	private static JsonObject page(List<JsonObject> all, int page, int size) {
		JsonArray rows = new JsonArray();
		int from = Math.max(0, (page - 1) * size);
		for (int i = from; i < all.size() && i < from + size; i++) {
			rows.add(all.get(i));
		}
		JsonObject data = new JsonObject();
		data.addProperty("total", String.valueOf(all.size()));
		data.add("rows", rows);
		return data;
	}

	private static JsonObject wrapData(JsonElement data) {
		JsonObject r = new JsonObject();
		r.add("data", data);
		return r;
	}

	// ---------------------------------------------------------------- merchants

	/** 两点间的距离（公里） */
	private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double r = 6371.0;
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.asin(Math.sqrt(a));
	}

	private static double num(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException | NullPointerException e) {
			return 0;
		}
	}

	/** 应答用的商户（不带内部字段，可带距离） */
	private static JsonObject merchantRow(JsonObject m, Double km) {
		JsonObject r = m.deepCopy();
		r.remove("brand");
		r.remove("class_id");
		if (km != null) {
			r.addProperty("locationLength", String.format(Locale.US, "%.3f", km));
		}
		return r;
	}

	private JsonObject merchantById(String id) {
		for (JsonElement e : wallet().getAsJsonObject("merchants").getAsJsonArray("rows")) {
			if (str(e.getAsJsonObject(), "merchant_id").equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private Backend.Reply merchants(Backend.Call c) {
		String st = c.param("st", "");
		boolean detail = st.equals("get_special_merchant_info") || st.equals("get_about_list");
		if (!c.signed(secret(detail ? "merchant_url.detail" : "merchant_url"))) {
			return badSign();
		}
		JsonObject merchants = wallet().getAsJsonObject("merchants");
		switch (st) {
		case "get_all_special_merchant_search_data": {
			JsonObject data = new JsonObject();
			data.add("class_list", merchants.get("classes").deepCopy());
			data.add("city_list", merchants.get("cities").deepCopy());
			data.add("distanceList", merchants.get("distanceList").deepCopy());
			return ok("", wrapData(data));
		}
		case "get_special_merchant_list":
			return merchantList(c, merchants);
		case "get_special_merchant_info": {
			JsonObject m = merchantById(c.param("merchant_id", ""));
			if (m == null) {
				return fail("2001", "商户不存在");
			}
			return ok("", wrapData(merchantRow(m, null)));
		}
		case "get_about_list":
			return aboutList(c, merchants);
		default:
			return fail("9002", "未知的请求");
		}
	}

	/** 商户列表：按关键字、行业、城市、距离筛选；定位时按距离由近到远，并返回距离 */
	private Backend.Reply merchantList(Backend.Call c, JsonObject merchants) {
		final double lat = num(c.param("lat"));
		final double lng = num(c.param("lng"));
		boolean located = lat != 0 && lng != 0;
		String keyword = c.param("merchant_name", "");
		String classId = c.param("classid", "");
		String cityId = c.param("cityid", "");
		String regionId = c.param("regionid", "");
		String districtId = c.param("districtid", "");
		String distance = c.param("distance", "");
		List<JsonObject> found = new ArrayList<JsonObject>();
		final TreeMap<String, Double> kmById = new TreeMap<String, Double>();
		for (JsonElement e : merchants.getAsJsonArray("rows")) {
			JsonObject m = e.getAsJsonObject();
			if (!keyword.isEmpty() && !str(m, "merchant_name").contains(keyword)
					&& !str(m, "merchant_address").contains(keyword) && !str(m, "special_summary").contains(keyword)) {
				continue;
			}
			if (!classId.isEmpty() && !classId.equals(str(m, "class_id"))) {
				continue;
			}
			if (!cityId.isEmpty() && !cityId.equals(str(m, "city_id"))) {
				continue;
			}
			if (!regionId.isEmpty() && !regionId.equals(str(m, "region_id"))) {
				continue;
			}
			if (!districtId.isEmpty() && !districtId.equals(str(m, "district_id"))) {
				continue;
			}
			if (located) {
				double km = distanceKm(lat, lng, num(str(m, "weidu")), num(str(m, "jingdu")));
				if (!distance.isEmpty() && km * 1000 > num(distance)) {
					continue;
				}
				kmById.put(str(m, "merchant_id"), km);
			}
			found.add(m);
		}
		if (located) {
			Collections.sort(found, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject o) {
					return Double.compare(kmById.get(str(a, "merchant_id")), kmById.get(str(o, "merchant_id")));
				}
			});
		}
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject m : found) {
			rows.add(merchantRow(m, located ? kmById.get(str(m, "merchant_id")) : null));
		}
		return ok("", wrapData(page(rows, intParam(c, "page", 1), intParam(c, "num", 15))));
	}

	/** 其他门店（bybrand=1，同品牌）或周边商户（按与该商户的距离），都不含该商户本身 */
	private Backend.Reply aboutList(Backend.Call c, JsonObject merchants) {
		final JsonObject self = merchantById(c.param("merchant_id", ""));
		if (self == null) {
			return fail("2001", "商户不存在");
		}
		boolean byBrand = "1".equals(c.param("bybrand"));
		final double lat = num(str(self, "weidu"));
		final double lng = num(str(self, "jingdu"));
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : merchants.getAsJsonArray("rows")) {
			JsonObject m = e.getAsJsonObject();
			if (m == self || (byBrand && !str(m, "brand").equals(str(self, "brand")))) {
				continue;
			}
			found.add(m);
		}
		Collections.sort(found, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject o) {
				return Double.compare(distanceKm(lat, lng, num(str(a, "weidu")), num(str(a, "jingdu"))),
						distanceKm(lat, lng, num(str(o, "weidu")), num(str(o, "jingdu"))));
			}
		});
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject m : found) {
			rows.add(merchantRow(m, distanceKm(lat, lng, num(str(m, "weidu")), num(str(m, "jingdu")))));
		}
		return ok("", wrapData(page(rows, intParam(c, "page", 1), intParam(c, "num", 15))));
	}

	// ---------------------------------------------------------------- score lottery

	private JsonObject product(String id) {
		for (JsonElement e : wallet().getAsJsonObject("lottery").getAsJsonArray("products")) {
			if (str(e.getAsJsonObject(), "productRowid").equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private Backend.Reply lotteryList(Backend.Call c) {
		if (!c.signed(secret("luckydraw"))) {
			return badSign();
		}
		JsonObject lottery = wallet().getAsJsonObject("lottery");
		int pageNo = intParam(c, "pageNo", 1);
		int pageSize = Math.max(1, intParam(c, "pageSize", 15));
		JsonArray all = lottery.getAsJsonArray("products");
		JsonArray list = new JsonArray();
		for (int i = (pageNo - 1) * pageSize; i >= 0 && i < all.size() && i < pageNo * pageSize; i++) {
			JsonObject p = all.get(i).getAsJsonObject();
			JsonObject r = new JsonObject();
			for (String k : new String[] { "productRowid", "productName", "usePoint", "endTime", "rewardNum",
					"lotteryNum", "smallPic" }) {
				r.add(k, p.get(k));
			}
			list.add(r);
		}
		JsonObject result = new JsonObject();
		result.addProperty("totalCount", String.valueOf(all.size()));
		result.addProperty("pageCount", String.valueOf((all.size() + pageSize - 1) / pageSize));
		result.addProperty("pageNo", String.valueOf(pageNo));
		result.add("imgPath", lottery.get("imgPath"));
		result.add("productList", list);
		return ok("", result);
	}

	private Backend.Reply lotteryDetails(Backend.Call c) {
		if (!c.signed(secret("details"))) {
			return badSign();
		}
		JsonObject p = product(c.param("productId", ""));
		if (p == null) {
			return fail("2001", "商品不存在");
		}
		JsonObject result = new JsonObject();
		JsonObject m = member(loginIdOf(c));
		result.addProperty("avaPoints", m == null ? "" : String.valueOf(points(m)));
		result.addProperty("noteCount", String.valueOf(comments(str(p, "productRowid")).size()));
		result.add("imgPath", wallet().getAsJsonObject("lottery").get("imgPath"));
		JsonObject dto = p.deepCopy();
		dto.remove("smallPic");
		result.add("productPointDetailDTO", dto);
		return ok("", result);
	}

	private Backend.Reply myAccount(Backend.Call c) {
		if (!c.signed(secret("myaccount"))) {
			return badSign();
		}
		JsonObject m = member(loginIdOf(c));
		if (m == null) {
			return fail("1001", "用户不存在");
		}
		JsonObject result = new JsonObject();
		result.addProperty("availPoints", String.valueOf(points(m)));
		return ok("", result);
	}

	// ---------------------------------------------------------------- comments

	private JsonArray comments(String productId) {
		JsonObject all = wallet().getAsJsonObject("comments");
		if (!all.has(productId)) {
			all.add(productId, new JsonArray());
		}
		return all.getAsJsonArray(productId);
	}

	/** 商品评论，最新的在前 */
	private Backend.Reply commentList(Backend.Call c) {
		if (!c.signed(secret("commentlist"))) {
			return badSign();
		}
		int pageNo = intParam(c, "pageNo", 1);
		int pageSize = Math.max(1, intParam(c, "pageSize", 10));
		JsonArray list = new JsonArray();
		JsonArray all;
		synchronized (this) {
			all = comments(c.param("productId", "")).deepCopy();
		}
		for (int i = all.size() - 1 - (pageNo - 1) * pageSize, n = 0; i >= 0 && n < pageSize; i--, n++) {
			JsonObject cm = all.get(i).getAsJsonObject();
			JsonObject r = new JsonObject();
			for (String k : new String[] { "productCode", "note", "username", "commentTime" }) {
				r.add(k, cm.get(k));
			}
			list.add(r);
		}
		JsonObject result = new JsonObject();
		result.addProperty("totalCount", String.valueOf(all.size()));
		result.addProperty("pageSize", String.valueOf(pageSize));
		result.addProperty("pageNo", String.valueOf(pageNo));
		result.add("productCommendList", list);
		return ok("", result);
	}

	private synchronized Backend.Reply submitComment(Backend.Call c) {
		if (!c.signed(secret("submitcomment"))) {
			return badSign();
		}
		String loginId = loginIdOf(c);
		if (member(loginId) == null) {
			return fail("1001", "请先登录");
		}
		if (product(c.param("productId", "")) == null) {
			return fail("2001", "商品不存在");
		}
		String note = c.param("comment", "").trim();
		String stars = c.param("stars", "");
		String expression = c.param("expression", "");
		if (note.isEmpty() || note.length() > 200) {
			return fail("2002", "评论内容为1到200个字");
		}
		if (!stars.matches("0[1-5]") || !expression.matches("0[1-9]|10")) {
			return fail("2003", "请选择星级和表情");
		}
		JsonObject w = wallet();
		int id = w.get("nextCommentId").getAsInt();
		w.addProperty("nextCommentId", id + 1);
		JsonObject cm = new JsonObject();
		cm.addProperty("productCode", "C" + id);
		cm.addProperty("note", note);
		cm.addProperty("username", loginId);
		cm.addProperty("commentTime", now());
		cm.addProperty("expression", expression);
		cm.addProperty("stars", stars);
		comments(c.param("productId")).add(cm);
		return ok("评论提交成功", null);
	}

	// ---------------------------------------------------------------- addresses

	private JsonArray addresses(String loginId) {
		JsonObject all = wallet().getAsJsonObject("addresses");
		if (!all.has(loginId)) {
			all.add(loginId, new JsonArray());
		}
		return all.getAsJsonArray(loginId);
	}

	private static JsonObject addressRow(JsonObject a) {
		JsonObject r = a.deepCopy();
		r.remove("isDefault");
		return r;
	}

	private synchronized Backend.Reply defaultAddress(Backend.Call c) {
		if (!c.signed(secret("address"))) {
			return badSign();
		}
		String loginId = loginIdOf(c);
		if (member(loginId) == null) {
			return fail("1001", "请先登录");
		}
		for (JsonElement e : addresses(loginId)) {
			if (e.getAsJsonObject().get("isDefault").getAsBoolean()) {
				return ok("", addressRow(e.getAsJsonObject()));
			}
		}
		return ok("没有默认配送地址", null);
	}

	/** 会员的配送地址，默认地址在前 */
	private synchronized Backend.Reply addressList(Backend.Call c) {
		if (!c.signed(secret("address"))) {
			return badSign();
		}
		String loginId = loginIdOf(c);
		if (member(loginId) == null) {
			return fail("1001", "请先登录");
		}
		JsonArray list = new JsonArray();
		for (JsonElement e : addresses(loginId)) {
			if (e.getAsJsonObject().get("isDefault").getAsBoolean()) {
				list.add(addressRow(e.getAsJsonObject()));
			}
		}
		for (JsonElement e : addresses(loginId)) {
			if (!e.getAsJsonObject().get("isDefault").getAsBoolean()) {
				list.add(addressRow(e.getAsJsonObject()));
			}
		}
		return ok("", list);
	}

	/** 新建（没有 addressId）或修改地址；会员的第一个地址为默认地址 */
	private synchronized Backend.Reply saveAddress(Backend.Call c) {
		if (!c.signed(secret("address"))) {
			return badSign();
		}
		String loginId = loginIdOf(c);
		if (member(loginId) == null) {
			return fail("1001", "请先登录");
		}
		String name = c.param("name", "").trim();
		String mobile = c.param("mobile", "").trim();
		String street = c.param("street", "").trim();
		if (name.isEmpty() || !mobile.matches("1\\d{10}") || c.param("province", "").isEmpty()
				|| c.param("city", "").isEmpty() || street.isEmpty() || street.length() > 100) {
			return fail("3001", "请完整填写收货人、手机号码、所在地区和详细地址");
		}
		JsonArray list = addresses(loginId);
		String addressId = c.param("addressId", "");
		JsonObject a = null;
		if (!addressId.isEmpty()) {
			for (JsonElement e : list) {
				if (str(e.getAsJsonObject(), "addressId").equals(addressId)) {
					a = e.getAsJsonObject();
				}
			}
			if (a == null) {
				return fail("3002", "地址不存在");
			}
		} else {
			JsonObject w = wallet();
			int id = w.get("nextAddressId").getAsInt();
			w.addProperty("nextAddressId", id + 1);
			a = new JsonObject();
			a.addProperty("addressId", "A" + id);
			a.addProperty("isDefault", list.size() == 0);
			a.addProperty("deliveryTime", "0");
			list.add(a);
		}
		for (String k : new String[] { "name", "provinceId", "province", "cityId", "city", "areaId", "area",
				"street", "phone", "mobile", "zipcode" }) {
			a.addProperty(k, c.param(k, "").trim());
		}
		a.addProperty("address", c.param("province", "") + c.param("city", "") + c.param("area", ""));
		return ok(addressId.isEmpty() ? "配送地址保存成功" : "配送地址修改成功", null);
	}

	// ---------------------------------------------------------------- SMS codes and orders

	private Backend.Reply sendCode(Backend.Call c) {
		if (!c.signed(secret("order"))) {
			return badSign();
		}
		String loginId = loginIdOf(c);
		JsonObject m = member(loginId);
		if (m == null) {
			return fail("1001", "请先登录");
		}
		JsonObject code = new JsonObject();
		code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
		code.addProperty("sendOTPTime", String.valueOf(System.currentTimeMillis()));
		code.addProperty("bizType", c.param("bizType", ""));
		synchronized (this) {
			wallet().getAsJsonObject("smsCodes").add(loginId, code);
		}
		JsonObject result = new JsonObject();
		result.add("sendOTPTime", code.get("sendOTPTime"));
		result.addProperty("availPoints", String.valueOf(points(m)));
		result.addProperty("regMobilePhoneNo", str(m, "userMobile"));
		return ok("短信验证码已发送", result);
	}

	/** 校验并用掉短信验证码；不对时返回错误信息 */
	private String useCode(Backend.Call c, String loginId) {
		JsonObject codes = wallet().getAsJsonObject("smsCodes");
		JsonObject code = codes.has(loginId) ? codes.getAsJsonObject(loginId) : null;
		if (code == null || !str(code, "sendOTPTime").equals(c.param("sendOTPTime", ""))) {
			return "请重新获取验证码";
		}
		long minutes = wallet().get("smsValidMinutes").getAsLong();
		if (System.currentTimeMillis() - Long.parseLong(str(code, "sendOTPTime")) > minutes * 60000L) {
			codes.remove(loginId);
			return "验证码已过期，请重新获取";
		}
		if (!str(code, "code").equals(c.param("otpCode", ""))) {
			return "验证码错误";
		}
		codes.remove(loginId);
		return null;
	}

	/** 扣积分并记下订单，返回成功应答 */
	private Backend.Reply placeOrder(JsonObject m, String type, long cost, JsonObject detail, String message) {
		setPoints(m, points(m) - cost);
		JsonObject w = wallet();
		int id = w.get("nextOrderId").getAsInt();
		w.addProperty("nextOrderId", id + 1);
		String orderNum = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format("%06d", id);
		String orderTime = now();
		JsonObject order = detail;
		order.addProperty("orderNum", orderNum);
		order.addProperty("orderTime", orderTime);
		order.addProperty("type", type);
		order.addProperty("loginId", str(m, "loginId"));
		order.addProperty("points", cost);
		w.getAsJsonArray("orders").add(order);
		JsonObject result = new JsonObject();
		result.addProperty("availPoints", String.valueOf(points(m)));
		result.addProperty("orderNum", orderNum);
		result.addProperty("orderTime", orderTime);
		result.addProperty("sendOTPTime", "");
		result.addProperty("regMobilePhoneNo", str(m, "userMobile"));
		return ok(message, result);
	}

	/** 积分兑换/抽奖下单：productArray 为 "商品ID@数量@1"，抽奖需要会员自己的收货地址 */
	private synchronized Backend.Reply submitOrder(Backend.Call c) {
		if (!c.signed(secret("order"))) {
			return badSign();
		}
		String loginId = loginIdOf(c);
		JsonObject m = member(loginId);
		if (m == null) {
			return fail("1001", "请先登录");
		}
		String[] item = c.param("productArray", "").split("@");
		JsonObject p = item.length == 3 ? product(item[0]) : null;
		if (p == null) {
			return fail("2001", "商品不存在");
		}
		int count;
		try {
			count = Integer.parseInt(item[1]);
		} catch (NumberFormatException e) {
			count = 0;
		}
		if (count <= 0) {
			return fail("4001", "投注数量有误");
		}
		JsonObject address = null;
		for (JsonElement e : addresses(loginId)) {
			if (str(e.getAsJsonObject(), "addressId").equals(c.param("addressId", ""))) {
				address = e.getAsJsonObject();
			}
		}
		if (address == null) {
			return fail("4002", "请先选择收货地址");
		}
		String error = useCode(c, loginId);
		if (error != null) {
			return fail("4003", error);
		}
		long cost = Long.parseLong(str(p, "usePoint")) * count;
		if (points(m) < cost) {
			return fail("4004", "抱歉，您的积分余额不足");
		}
		p.addProperty("lotteryNum", String.valueOf(Long.parseLong(str(p, "lotteryNum")) + 1));
		p.addProperty("exchangeNum", String.valueOf(Long.parseLong(str(p, "exchangeNum")) + 1));
		JsonObject order = new JsonObject();
		order.addProperty("productId", str(p, "productRowid"));
		order.addProperty("productName", str(p, "productName"));
		order.addProperty("count", count);
		order.addProperty("addressId", str(address, "addressId"));
		order.addProperty("timeSend", c.param("timeSend", "0"));
		return placeOrder(m, "lottery", cost, order, "提交成功");
	}

	private Backend.Reply phoneBillProducts(Backend.Call c) {
		if (!c.signed(secret("getFillCallCard"))) {
			return badSign();
		}
		JsonObject result = new JsonObject();
		JsonObject m = member(loginIdOf(c));
		result.addProperty("availPoints", m == null ? "" : String.valueOf(points(m)));
		result.add("phoneBillProdList", wallet().get("phoneBillProducts").deepCopy());
		return ok("", result);
	}

	private static JsonObject byId(JsonArray list, String key, String id) {
		for (JsonElement e : list) {
			if (str(e.getAsJsonObject(), key).equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** 积分充话费：按面额扣积分 */
	private synchronized Backend.Reply fillCalls(Backend.Call c) {
		if (!c.signed(secret("order"))) {
			return badSign();
		}
		String loginId = loginIdOf(c);
		JsonObject m = member(loginId);
		if (m == null) {
			return fail("1001", "请先登录");
		}
		JsonObject p = byId(wallet().getAsJsonArray("phoneBillProducts"), "prodId", c.param("productId", ""));
		if (p == null) {
			return fail("2001", "充值面额不存在");
		}
		String mobile = c.param("mobileNum", "");
		if (!mobile.matches("1\\d{10}")) {
			return fail("5001", "手机号码有误，11位数字");
		}
		String error = useCode(c, loginId);
		if (error != null) {
			return fail("4003", error);
		}
		long cost = Long.parseLong(str(p, "allPoints"));
		if (points(m) < cost) {
			return fail("4004", "抱歉，您的积分余额不足");
		}
		JsonObject order = new JsonObject();
		order.addProperty("productId", str(p, "prodId"));
		order.addProperty("amount", str(p, "amount"));
		order.addProperty("mobileNum", mobile);
		return placeOrder(m, "phoneBill", cost, order, "充值成功");
	}

	private JsonArray oilCards(String loginId) {
		JsonObject all = wallet().getAsJsonObject("oilCards");
		if (!all.has(loginId)) {
			all.add(loginId, new JsonArray());
		}
		return all.getAsJsonArray(loginId);
	}

	private synchronized Backend.Reply oilProducts(Backend.Call c) {
		if (!c.signed(secret("fillOil"))) {
			return badSign();
		}
		String loginId = loginIdOf(c);
		JsonObject m = member(loginId);
		JsonObject result = new JsonObject();
		result.addProperty("availPoints", m == null ? "" : String.valueOf(points(m)));
		result.add("usedCardList", m == null ? new JsonArray() : oilCards(loginId).deepCopy());
		result.add("oilProductList", wallet().get("oilProducts").deepCopy());
		return ok("", result);
	}

	/** 积分充值加油卡：卡号须与地区相符；isSaveCard=Y 时记下卡号 */
	private synchronized Backend.Reply submitOil(Backend.Call c) {
		if (!c.signed(secret("order"))) {
			return badSign();
		}
		String loginId = loginIdOf(c);
		JsonObject m = member(loginId);
		if (m == null) {
			return fail("1001", "请先登录");
		}
		JsonObject p = byId(wallet().getAsJsonArray("oilProducts"), "prodId", c.param("productId", ""));
		if (p == null) {
			return fail("2001", "充值金额不存在");
		}
		String area = c.param("cardArea", "");
		String card = c.param("cardNumber", "");
		JsonObject patterns = wallet().getAsJsonObject("oilCardPatterns");
		if (!patterns.has(area) || !card.matches(patterns.get(area).getAsString())) {
			return fail("5002", "加油卡卡号与地区不符");
		}
		if (c.param("contactName", "").trim().isEmpty() || !c.param("mobilePhoneNo", "").matches("1\\d{10}")) {
			return fail("5003", "请填写联系人姓名和手机号");
		}
		String error = useCode(c, loginId);
		if (error != null) {
			return fail("4003", error);
		}
		long cost = Long.parseLong(str(p, "allPoints"));
		if (points(m) < cost) {
			return fail("4004", "抱歉，您的积分余额不足");
		}
		if ("Y".equals(c.param("isSaveCard")) && byId(oilCards(loginId), "cardNum", card) == null) {
			JsonObject w = wallet();
			int id = w.get("nextOilCardId").getAsInt();
			w.addProperty("nextOilCardId", id + 1);
			JsonObject saved = new JsonObject();
			saved.addProperty("cardNum", card);
			saved.addProperty("paramCode", area);
			saved.addProperty("createBy", loginId);
			saved.addProperty("createDate", now());
			saved.addProperty("idWltRefuelCard", String.valueOf(id));
			saved.addProperty("memberId", str(m, "memberId"));
			saved.addProperty("updateBy", loginId);
			saved.addProperty("updateDate", now());
			oilCards(loginId).add(saved);
		}
		JsonObject order = new JsonObject();
		order.addProperty("productId", str(p, "prodId"));
		order.addProperty("amount", str(p, "amount"));
		order.addProperty("cardNumber", card);
		order.addProperty("cardArea", area);
		order.addProperty("contactName", c.param("contactName"));
		order.addProperty("mobilePhoneNo", c.param("mobilePhoneNo"));
		return placeOrder(m, "oilCard", cost, order, "充值已受理");
	}

	// ---------------------------------------------------------------- shake

	private JsonObject shake() {
		return wallet().getAsJsonObject("shake");
	}

	/** 连续天数对应的等级：达到某级所需天数的最高一级 */
	private int grade(int conDay) {
		JsonObject map = shake().getAsJsonObject("mapGrade");
		int grade = 0;
		int i = 0;
		for (Map.Entry<String, JsonElement> en : map.entrySet()) {
			if (conDay >= en.getValue().getAsInt()) {
				grade = i;
			}
			i++;
		}
		return grade;
	}

	private JsonObject shakeState(String loginId) {
		JsonObject members = shake().getAsJsonObject("members");
		if (!members.has(loginId)) {
			JsonObject s = new JsonObject();
			s.addProperty("conDay", 0);
			s.addProperty("lastDay", "");
			members.add(loginId, s);
		}
		return members.getAsJsonObject(loginId);
	}

	private static String yesterday() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 86400000L));
	}

	/** 当前连续天数：最后一次不是今天或昨天时已中断 */
	private int currentDays(JsonObject state) {
		String last = str(state, "lastDay");
		return last.equals(today()) || last.equals(yesterday()) ? state.get("conDay").getAsInt() : 0;
	}

	private JsonArray latest(int count) {
		JsonArray records = shake().getAsJsonArray("records");
		JsonArray list = new JsonArray();
		for (int i = records.size() - 1; i >= 0 && list.size() < count; i--) {
			list.add(records.get(i).deepCopy());
		}
		return list;
	}

	private synchronized Backend.Reply shakeInit(Backend.Call c) {
		if (!c.signed(secret("shake"))) {
			return badSign();
		}
		String loginId = loginIdOf(c);
		if (member(loginId) == null) {
			return fail("1001", "请先登录");
		}
		int days = currentDays(shakeState(loginId));
		JsonObject result = new JsonObject();
		result.addProperty("conDay", String.valueOf(days));
		result.addProperty("grade", String.valueOf(grade(days)));
		result.add("mapGrade", shake().get("mapGrade").deepCopy());
		result.add("listCustomers", latest(intParam(c, "count", 15)));
		return ok("", result);
	}

	/** 摇一次：每天一次；连续天数加一，按等级得积分，升级当天另有奖励 */
	private synchronized Backend.Reply bonusPoints(Backend.Call c) {
		if (!c.signed(secret("shake"))) {
			return badSign();
		}
		String loginId = loginIdOf(c);
		JsonObject m = member(loginId);
		if (m == null) {
			return fail("1001", "请先登录");
		}
		JsonObject state = shakeState(loginId);
		if (str(state, "lastDay").equals(today())) {
			return fail("9003", "您今天已经摇过了，明天再来吧！");
		}
		int before = currentDays(state);
		int days = before + 1;
		int grade = grade(days);
		int points = shake().getAsJsonArray("gradePoints").get(grade).getAsInt();
		int extra = grade > grade(before) ? shake().getAsJsonArray("upgradeBonus").get(grade).getAsInt() : 0;
		state.addProperty("conDay", days);
		state.addProperty("lastDay", today());
		setPoints(m, points(m) + points + extra);
		JsonObject record = new JsonObject();
		record.addProperty("EARNPOINTS", String.valueOf(points + extra));
		record.addProperty("LOGINNAME", str(m, "userMobile").isEmpty() ? loginId : str(m, "userMobile"));
		record.addProperty("EARNDATE", now());
		shake().getAsJsonArray("records").add(record);
		JsonObject result = new JsonObject();
		result.addProperty("conDay", String.valueOf(days));
		result.addProperty("extraPoints", String.valueOf(extra));
		result.addProperty("grade", String.valueOf(grade));
		result.addProperty("unusedPoints", String.valueOf(points(m)));
		result.addProperty("points", String.valueOf(points));
		result.add("mapGrade", shake().get("mapGrade").deepCopy());
		return ok("", result);
	}

	private synchronized Backend.Reply latestCustomers(Backend.Call c) {
		if (!c.signed(secret("shake"))) {
			return badSign();
		}
		return ok("", latest(intParam(c, "count", 15)));
	}

	// ---------------------------------------------------------------- lottery ticket pages

	private Backend.Reply identity(Backend.Call c) {
		if (!c.signed(secret("getIdentityInfo"))) {
			return badSign();
		}
		String loginId = loginIdOf(c);
		JsonObject m = member(loginId);
		JsonObject ids = wallet().getAsJsonObject("identities");
		if (m == null || !ids.has(loginId)) {
			return fail("6001", "未找到实名信息");
		}
		JsonObject result = ids.getAsJsonObject(loginId).deepCopy();
		result.addProperty("mobile", str(m, "userMobile"));
		return ok("", result);
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
				+ title + "</h1>" + body + "</body></html>";
	}

	private static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private String caipiaoUser(Backend.Call c) {
		String session = c.cookie("caipiao_session");
		JsonObject sessions = wallet().getAsJsonObject("caipiao").getAsJsonObject("sessions");
		return session != null && sessions.has(session) ? sessions.get(session).getAsString() : null;
	}

	/** 彩票首页：未登录时的购彩链接让客户端登录（native://login），登录后显示会员与积分 */
	private synchronized Backend.Reply caipiao(Backend.Call c) {
		String user = caipiaoUser(c);
		String self = b.url("caipiao");
		if (user == null) {
			return Backend.Reply.html(html("积分换彩票", "<p>双色球 第2026148期 奖池 8.6亿</p>"
					+ "<p><a id=\"buy\" href=\"native://login?ret=" + escape(self) + "\">登录后购彩</a></p>"));
		}
		JsonObject m = member(user);
		return Backend.Reply.html(html("积分换彩票", "<p id=\"user\">" + escape(user) + "，可用积分 "
				+ (m == null ? "0" : points(m)) + "</p><p>双色球 第2026148期 奖池 8.6亿</p>"));
	}

	/** 客户端带签名的会员参数登录彩票站 */
	private synchronized Backend.Reply caipiaoLogin(Backend.Call c) {
		TreeMap<String, String> signed = new TreeMap<String, String>();
		for (String k : new String[] { "availPoints", "loginId", "memberId", "ret", "userMobile" }) {
			signed.put(k, c.param(k, ""));
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> en : signed.entrySet()) {
			sb.append(en.getKey()).append(en.getValue());
		}
		String loginId = c.param("loginId", "");
		JsonObject m = member(loginId);
		if (m == null || !Backend.md5(sb.append(secret("caipiaoLogin")).toString()).equalsIgnoreCase(c.param("sign", ""))
				|| !str(m, "memberId").equals(c.param("memberId", ""))) {
			return Backend.Reply.html(html("登录失败", "<p>会员信息校验未通过</p>"));
		}
		String session = Long.toHexString(random.nextLong());
		wallet().getAsJsonObject("caipiao").getAsJsonObject("sessions").addProperty(session, loginId);
		String ret = c.param("ret", "");
		return Backend.Reply.html(html("登录成功", "<p id=\"user\">" + escape(loginId) + "，可用积分 " + points(m)
				+ "</p><p><a href=\"" + escape(ret.isEmpty() ? b.url("caipiao") : ret) + "\">继续购彩</a></p>"))
				.cookie("caipiao_session=" + session + "; Path=/");
	}

	private synchronized Backend.Reply caipiaoLogout(Backend.Call c) {
		String session = c.cookie("caipiao_session");
		if (session != null) {
			wallet().getAsJsonObject("caipiao").getAsJsonObject("sessions").remove(session);
		}
		return Backend.Reply.html(html("已退出", "<p>您已退出彩票站</p>")).cookie("caipiao_session=; Path=/; Max-Age=0");
	}

	/** 旧版彩票页：带实名参数进入，缺少 uid 时只显示登录入口 */
	private synchronized Backend.Reply lotteryTicket(Backend.Call c) {
		String uid = c.param("uid", "");
		JsonObject ids = wallet().getAsJsonObject("identities");
		for (Map.Entry<String, JsonElement> en : ids.entrySet()) {
			if (str(en.getValue().getAsJsonObject(), "uid").equals(uid) && !uid.isEmpty()) {
				return Backend.Reply.html(html("积分换彩票", "<p id=\"user\">" + escape(str(en.getValue().getAsJsonObject(), "rname"))
						+ "，欢迎购彩</p><p><a href=\"/user/passport/wanlitong_biying_close\">关闭</a></p>"));
			}
		}
		return Backend.Reply.html(html("积分换彩票", "<p><a href=\"/user/passport/wanlitong_biying_login?open_window=1&amp;return_url="
				+ escape(b.url("lotteryTicket")) + "\">登录</a></p>"));
	}
}
