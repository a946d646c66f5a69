/*
 * The backend stand-in's calls for bookkeeping (paservices/wacai): the two-way sync of each user's account
 * book behind its RSA+DES envelope, receipt picture upload and download, the monthly expense comparison with
 * peers, and the Taobao rebate orders with their product pictures. Data: stubs/server/data/wacai_books.json
 * (account books by login id, uploaded pictures), wacai_pk.json (income levels, peers' monthly spending),
 * wacai_fanli.json (rebate orders by member id, product pictures by num_iid).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

final class WacaiRoutes {

	/** 同步的各部分：请求/应答里的名称 → 账本里的名称 */
	private static final String[][] SECTIONS = { { "sync_accounts", "accounts" },
			{ "sync_fixed_accounts", "fixed_accounts" }, { "sync_expenditure_category", "expenditure_category" },
			{ "sync_income_category", "income_category" }, { "sync_member_category", "member_category" } };

	private final Backend backend;
	private PrivateKey privateKey;

	private WacaiRoutes(Backend backend) {
		this.backend = backend;
	}

	static void register(Backend b) {
		WacaiRoutes r = new WacaiRoutes(b);
		b.route("url_account_sync", r::sync);
		b.route("url_account_image_upload", r::uploadImage);
		b.route("account_image", r::downloadImage);
		b.route("url_expense_pk", r::expensePk);
		b.route("url_tao_rebate_order", r::rebateOrders);
		b.route("taobao_item", r::taobaoItem);
		b.route("taobao_pic", r::taobaoPicture);
	}

	// ---------------------------------------------------------------- 同步

	/**
	 * 打开信封（rsaKey：RSA加密的DES密钥；data：DES加密的JSON），把客户端的新增、修改、删除记入账本，
	 * 应答该客户端版本之后别处的改动和新版本号；用户设置按action上传或下载。应答body用同一DES密钥加密。
	 */
	private Backend.Reply sync(Backend.Call call) throws Exception {
		String key = rsaDecrypt(call.param("rsaKey"));
		JsonObject request = open(key, call.param("data"));
		if (request == null) {
			return head(1, "报文解密失败");
		}
		String uid = str(request, "uid");
		if (uid.length() == 0) {
			return head(2, "用户未登录");
		}
		JsonObject response = new JsonObject();
		synchronized (backend.data) {
			JsonObject book = book(uid);
			for (String[] section : SECTIONS) {
				JsonObject part = request.getAsJsonObject(section[0]);
				if (part != null) {
					response.add(section[0], syncSection(obj(book, section[1]), part));
				}
			}
			JsonObject configs = request.getAsJsonObject("sync_user_configs");
			if (configs != null) {
				JsonObject stored = obj(book, "user_configs");
				if ("upload".equals(str(configs, "action")) && configs.has("data")) {
					book.add("user_configs", configs.getAsJsonObject("data").deepCopy());
					stored = book.getAsJsonObject("user_configs");
				}
				JsonObject reply = new JsonObject();
				if (stored.size() > 0) {
					reply.add("data", stored.deepCopy());
				}
				response.add("sync_user_configs", reply);
			}
		}
		JsonObject out = new JsonObject();
		out.add("head", headJson(0, "成功"));
		out.addProperty("body", desEncrypt(key, response.toString()));
		return Backend.Reply.json(out);
	}

	/**
	 * 一部分（流水、固定收支、类别、成员）：账本里每项带版本号，每次改动版本加一；删除的项留下标记。
	 */
	private static JsonObject syncSection(JsonObject store, JsonObject part) {
		int clientVersion = part.has("version") ? part.get("version").getAsInt() : 0;
		int version = store.has("version") ? store.get("version").getAsInt() : 0;
		JsonObject items = obj(store, "items");
		JsonObject data = part.getAsJsonObject("data");
		List<String> submitted = new ArrayList<String>();
		if (data != null) {
			for (String kind : new String[] { "add", "update" }) {
				JsonArray array = data.getAsJsonArray(kind);
				for (int i = 0; array != null && i < array.size(); i++) {
					JsonObject item = array.get(i).getAsJsonObject();
					String id = str(item, "local_id");
					JsonObject entry = new JsonObject();
					entry.addProperty("version", ++version);
					entry.add("data", item.deepCopy());
					items.add(id, entry);
					submitted.add(id);
				}
			}
			JsonObject delete = data.getAsJsonObject("delete");
			JsonArray ids = delete == null ? null : delete.getAsJsonArray("local_id");
			for (int i = 0; ids != null && i < ids.size(); i++) {
				String id = ids.get(i).getAsString();
				JsonObject entry = new JsonObject();
				entry.addProperty("version", ++version);
				entry.addProperty("deleted", true);
				items.add(id, entry);
				submitted.add(id);
			}
		}
		store.addProperty("version", version);

		JsonArray changed = new JsonArray();
		JsonArray deleted = new JsonArray();
		for (Map.Entry<String, JsonElement> en : items.entrySet()) {
			JsonObject entry = en.getValue().getAsJsonObject();
			if (entry.get("version").getAsInt() <= clientVersion || submitted.contains(en.getKey())) {
				continue;
			}
			if (entry.has("deleted") && entry.get("deleted").getAsBoolean()) {
				deleted.add(en.getKey());
			} else {
				changed.add(entry.getAsJsonObject("data").deepCopy());
			}
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("version", version);
		JsonObject replyData = new JsonObject();
		if (changed.size() > 0) {
			replyData.add("update_or_insert", changed);
		}
		if (deleted.size() > 0) {
			JsonObject ids = new JsonObject();
			ids.add("local_id", deleted);
			replyData.add("delete", ids);
		}
		reply.add("data", replyData);
		return reply;
	}

	private JsonObject book(String uid) {
		JsonObject books = obj(backend.data.get("wacai_books").getAsJsonObject(), "books");
		return obj(books, uid);
	}

	// ---------------------------------------------------------------- 小票图片

	/** multipart：local_id（图片id）和 image（文件） */
	private Backend.Reply uploadImage(Backend.Call call) {
		Map<String, byte[]> parts = multipart(call);
		byte[] image = parts.get("image");
		String id = parts.containsKey("local_id") ? new String(parts.get("local_id"), StandardCharsets.UTF_8) : "";
		if (image == null || image.length == 0 || id.length() < 2) {
			return head(1, "图片上传失败");
		}
		synchronized (backend.data) {
			obj(backend.data.get("wacai_books").getAsJsonObject(), "images").addProperty(id,
					Base64.getEncoder().encodeToString(image));
		}
		return head(0, "成功");
	}

	/** /account_image/<id前两位>/<id>.jpg */
	private Backend.Reply downloadImage(Backend.Call call) {
		String[] segments = call.path.split("/");
		String file = segments[segments.length - 1];
		String id = file.endsWith(".jpg") ? file.substring(0, file.length() - 4) : file;
		JsonElement stored;
		synchronized (backend.data) {
			stored = obj(backend.data.get("wacai_books").getAsJsonObject(), "images").get(id);
		}
		if (stored == null || segments.length < 2 || !id.startsWith(segments[segments.length - 2])) {
			return Backend.Reply.status(404);
		}
		return Backend.Reply.of("image/jpeg", Base64.getDecoder().decode(stored.getAsString()));
	}

	// ---------------------------------------------------------------- 支出PK

	/**
	 * 我在该月的各大类支出（同步上来的流水）与同收入等级、各收入等级的人的月支出比较。收入等级按我该月的收入定。
	 */
	private Backend.Reply expensePk(Backend.Call call) throws Exception {
		String key = rsaDecrypt(call.param("rsaKey"));
		JsonObject request = open(key, call.param("data"));
		if (request == null) {
			return head(1, "报文解密失败");
		}
		String uid = str(request, "uid");
		String month = str(request, "month");
		JsonObject body = new JsonObject();
		synchronized (backend.data) {
			JsonObject pk = backend.data.get("wacai_pk").getAsJsonObject();
			String prefix = month.length() == 6 ? month.substring(0, 4) + "-" + month.substring(4) : "?";
			Map<String, Double> mine = new LinkedHashMap<String, Double>();
			double income = 0;
			JsonObject items = obj(obj(book(uid), "accounts"), "items");
			for (Map.Entry<String, JsonElement> en : items.entrySet()) {
				JsonObject entry = en.getValue().getAsJsonObject();
				JsonObject rec = entry.getAsJsonObject("data");
				if (rec == null || !str(rec, "accounts_time").startsWith(prefix)) {
					continue;
				}
				double yuan = rec.get("amounts").getAsLong() / 100.0;
				int type = rec.get("accounts_type").getAsInt();
				if (type == 1) {
					income += yuan;
				} else if (type == 2) {
					String category = str(rec, "parent_category_name");
					mine.put(category, (mine.containsKey(category) ? mine.get(category) : 0) + yuan);
				}
			}
			if (mine.isEmpty()) {
				body.addProperty("statusCode", "1001");
				body.addProperty("message", "该月没有支出记录，无法比较");
			} else {
				JsonArray levels = pk.getAsJsonArray("levels");
				int myLevel = 1;
				JsonArray range = new JsonArray();
				for (JsonElement e : levels) {
					JsonObject level = e.getAsJsonObject();
					double min = level.get("min").getAsDouble();
					double max = level.get("max").getAsDouble();
					if (income >= min && (max < 0 || income < max)) {
						myLevel = level.get("level").getAsInt();
					}
					JsonObject r = new JsonObject();
					r.addProperty("level", level.get("level").getAsInt());
					r.addProperty("name", str(level, "name"));
					range.add(r);
				}
				double myTotal = 0;
				for (double v : mine.values()) {
					myTotal += v;
				}
				JsonArray self = new JsonArray();
				for (Map.Entry<String, Double> en : mine.entrySet()) {
					self.add(expense(en.getKey(), en.getValue(), round(en.getValue() * 100 / myTotal)));
				}
				self.add(expense("总消费", myTotal, 100));

				JsonObject all = new JsonObject();
				int sameLevel = 0;
				int spendMore = 0;
				for (JsonElement e : levels) {
					int level = e.getAsJsonObject().get("level").getAsInt();
					Map<String, Double> sums = new LinkedHashMap<String, Double>();
					int count = 0;
					for (JsonElement p : pk.getAsJsonArray("peers")) {
						JsonObject peer = p.getAsJsonObject();
						if (peer.get("level").getAsInt() != level) {
							continue;
						}
						count++;
						double total = 0;
						for (Map.Entry<String, JsonElement> s : peer.getAsJsonObject("spending").entrySet()) {
							double v = s.getValue().getAsDouble();
							sums.put(s.getKey(), (sums.containsKey(s.getKey()) ? sums.get(s.getKey()) : 0) + v);
							total += v;
						}
						if (level == myLevel) {
							sameLevel++;
							if (total > myTotal) {
								spendMore++;
							}
						}
					}
					JsonArray list = new JsonArray();
					double levelTotal = 0;
					for (double v : sums.values()) {
						levelTotal += v / count;
					}
					for (Map.Entry<String, Double> s : sums.entrySet()) {
						double avg = s.getValue() / count;
						list.add(expense(s.getKey(), round(avg), levelTotal == 0 ? 0 : avg / levelTotal));
					}
					list.add(expense("总消费", round(levelTotal), count == 0 ? 0 : 1));
					all.add("level_" + level, list);
				}
				body.addProperty("statusCode", "0000");
				body.addProperty("message", "成功");
				body.addProperty("income_level", myLevel);
				body.addProperty("over_percent", sameLevel == 0 ? 0 : (double) spendMore / sameLevel);
				body.add("range", range);
				body.add("self", self);
				body.add("all", all);
			}
		}
		JsonObject out = new JsonObject();
		out.add("head", headJson(0, "成功"));
		out.addProperty("body", desEncrypt(key, body.toString()));
		return Backend.Reply.json(out);
	}

	private static JsonObject expense(String category, double amounts, double percent) {
		JsonObject o = new JsonObject();
		o.addProperty("category_name", category);
		o.addProperty("amounts", round(amounts));
		o.addProperty("percent", percent);
		return o;
	}

	private static double round(double v) {
		return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	// ---------------------------------------------------------------- 淘宝返利

	/** 会员的返利订单（按下单时间从新到旧），按pageNo/pageSize分页；参数须带正确的MD5签名 */
	private Backend.Reply rebateOrders(Backend.Call call) {
		JsonObject fanli = backend.data.get("wacai_fanli").getAsJsonObject();
		if (!call.signed(str(fanli, "signSecret"))) {
			return head(1, "签名错误");
		}
		int pageNo = Math.max(1, number(call.param("pageNo", "1")));
		int pageSize = Math.max(1, number(call.param("pageSize", "100")));
		String origin = origin();
		JsonArray orders;
		synchronized (backend.data) {
			JsonElement mine = obj(fanli, "orders").get(call.param("memberId", ""));
			orders = mine == null ? new JsonArray() : mine.getAsJsonArray().deepCopy();
		}
		List<JsonObject> sorted = new ArrayList<JsonObject>();
		for (JsonElement e : orders) {
			sorted.add(e.getAsJsonObject());
		}
		sorted.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
		JsonArray list = new JsonArray();
		for (int i = (pageNo - 1) * pageSize; i < sorted.size() && i < pageNo * pageSize; i++) {
			JsonObject order = sorted.get(i);
			for (JsonElement s : order.getAsJsonArray("sublist")) {
				JsonObject sub = s.getAsJsonObject();
				sub.addProperty("taobaoApiUrl", origin + "/taobao_item?num_iid=" + str(sub, "numIid"));
			}
			list.add(order);
		}
		JsonObject body = new JsonObject();
		body.add("list", list);
		body.addProperty("allpage", sorted.size());
		JsonObject out = new JsonObject();
		out.add("head", headJson(0, "成功"));
		out.add("body", body);
		return Backend.Reply.json(out);
	}

	/** 商品信息（JSONP）：图片地址 */
	private Backend.Reply taobaoItem(Backend.Call call) {
		String numIid = call.param("num_iid", "");
		JsonObject item = obj(backend.data.get("wacai_fanli").getAsJsonObject(), "items").getAsJsonObject(numIid);
		JsonObject response = new JsonObject();
		if (item != null) {
			JsonObject picture = new JsonObject();
			picture.addProperty("num_iid", numIid);
			picture.addProperty("title", str(item, "title"));
			picture.addProperty("pic_url", origin() + "/taobao_pic/" + numIid + ".png");
			JsonObject wrapper = new JsonObject();
			wrapper.add("item", picture);
			response.add("item_get_response", wrapper);
		} else {
			JsonObject error = new JsonObject();
			error.addProperty("msg", "商品不存在");
			response.add("error_response", error);
		}
		String callback = call.param("callback", "success_jsonpCallback");
		return Backend.Reply.text("text/javascript", callback + "(" + response + ")");
	}

	/** 商品图片：一块该商品颜色的纯色图 */
	private Backend.Reply taobaoPicture(Backend.Call call) throws IOException {
		String file = call.path.substring(call.path.lastIndexOf('/') + 1);
		String numIid = file.endsWith(".png") ? file.substring(0, file.length() - 4) : file;
		JsonObject item = obj(backend.data.get("wacai_fanli").getAsJsonObject(), "items").getAsJsonObject(numIid);
		if (item == null) {
			return Backend.Reply.status(404);
		}
		BufferedImage img = new BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.decode(str(item, "color")));
		g.fillRect(0, 0, 80, 80);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return Backend.Reply.of("image/png", out.toByteArray());
	}

	// ---------------------------------------------------------------- 加解密

	/** 用DES密钥解开的请求JSON，解不开时为null */
	private static JsonObject open(String key, String data) {
		if (key == null || data == null) {
			return null;
		}
		try {
			return JsonParser.parseString(desDecrypt(key, data)).getAsJsonObject();
		} catch (Exception e) {
			return null;
		}
	}

	/** RSA私钥解开的DES密钥，解不开时为null */
	private String rsaDecrypt(String base64) {
		if (base64 == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, privateKey());
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8).trim();
		} catch (Exception e) {
			return null;
		}
	}

	private synchronized PrivateKey privateKey() throws Exception {
		if (privateKey == null) {
			File pem = new File(System.getProperty("user.dir"), "stubs/keys/prd_lpms_app_sign.pk8.pem");
			String text = new String(Files.readAllBytes(pem.toPath()), StandardCharsets.US_ASCII)
					.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
			privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(text)));
		}
		return privateKey;
	}

	/** DES/ECB/PKCS5Padding，密文Base64 */
	static String desEncrypt(String key, String plain) throws Exception {
		return Base64.getEncoder().encodeToString(des(key, Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
	}

	static String desDecrypt(String key, String cipherText) throws Exception {
		return new String(des(key, Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(cipherText)), StandardCharsets.UTF_8);
	}

	private static Cipher des(String key, int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
		return cipher;
	}

	// ---------------------------------------------------------------- 工具

	/** 表单 multipart/form-data 的各部分：名称 → 内容 */
	private static Map<String, byte[]> multipart(Backend.Call call) {
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		String type = call.header("Content-Type");
		int b = type == null ? -1 : type.indexOf("boundary=");
		if (b < 0) {
			return parts;
		}
		String boundary = type.substring(b + "boundary=".length()).replace("\"", "");
		int semi = boundary.indexOf(';');
		if (semi >= 0) {
			boundary = boundary.substring(0, semi);
		}
		byte[] body = call.body;
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, delimiter, start);
			if (headerEnd < 0 || next < 0) {
				break;
			}
			String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			int n = headers.indexOf("name=\"");
			if (n >= 0) {
				String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
				int contentEnd = next - 2; // 去掉分隔行前的 \r\n
				byte[] content = new byte[Math.max(0, contentEnd - (headerEnd + 4))];
				System.arraycopy(body, headerEnd + 4, content, 0, content.length);
				parts.put(name, content);
			}
			pos = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** http://host:port */
	private String origin() {
		String url = backend.url("url_tao_rebate_order");
		return url.substring(0, url.indexOf('/', "http://".length()));
	}

	private static Backend.Reply head(int code, String description) {
		JsonObject out = new JsonObject();
		out.add("head", headJson(code, description));
		return Backend.Reply.json(out);
	}

	private static JsonObject headJson(int code, String description) {
		JsonObject head = new JsonObject();
		head.addProperty("rspCode", code);
		head.addProperty("rspDescription", description);
		return head;
	}

	private static JsonObject obj(JsonObject o, String key) {
		JsonObject child = o.getAsJsonObject(key);
		if (child == null) {
			child = new JsonObject();
			o.add(key, child);
		}
		return child;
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
