/*
 * Shows a month's spending by category next to the spending of users at a chosen income level,
 * fetched from a server. process sets up the month picker, builds an RSA encrypter from an
 * embedded public key and a DES key, then calls loadData, which sends the DES-encrypted request
 * together with the RSA-encrypted DES key. response hands the reply to parseResponse, which
 * decrypts it into the shared result field. buildPkStats then pairs the user's categories with the
 * selected level's figures for the list adapter. A filter panel offers the user's own income level
 * and the one above it, and selectedLevel records which level is shown.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.UserBean;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.paservices.wacai.data.ExpensePkResult;
import com.pingan.pinganhui.paservices.wacai.data.ExpensePkResult.ExpenseBean;
import com.pingan.pinganhui.paservices.wacai.data.ExpensePkResult.IncomeLevelBean;
import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.encrypt.DesEncrypter;
import com.pingan.pinganhui.paservices.wacai.encrypt.RsaEncrypter;
import com.pingan.pinganhui.paservices.wacai.view.DateSelectionView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支出PK
 */
public class ExpensePkActivity extends BaseActivity implements HttpDataHandler {
	private DateSelectionView dateSelectionView = null;
	private ListView listView = null;
	/**
	 * List rows, rebuilt by buildPkStats for selectedLevel; the adapter is notified after each
	 * rebuild.
	 */
	List<ExpensePkStats> expensePkStats = null;
	ExpensePkListAdapter listAdapter = null;
	private final int type = 1;
	/**
	 * Replaced by each parseResponse call, even one that fails, so the error branch of response
	 * can read its message.
	 */
	private ExpensePkResult result = null;
	/**
	 * These three are filled by buildPkStats from the "总消费" row, which is shown in the total views
	 * instead of the list.
	 */
	String totalCategory = null;
	double totalAmount = 0.0d;
	double totalPercent = 0.0d;
	/**
	 * Stays true until the first successful response wires up the filter panel; later responses
	 * only rebuild its items.
	 */
	private boolean firstLoad = true;
	private TextView filterView = null;
	ListView categoryListView = null;
	List<ExpenseCategoryItem> categoryItems = null;
	ExpenseCategoryAdapter categoryAdapter = null;
	int selectedLevel = 0; // 处于哪一个收入等级
	private RsaEncrypter rsaEncrypter = null;
	private DesEncrypter desEncrypter = null;
	private String desKey = null; // 动态DES秘钥

	/**
	 * 保留小数到两位
	 */
	private static double round(double d) {
		// US symbols keep the decimal point a dot, so parseDouble can read the text back; e.g.
		// 37.129 formats as "37.13" and 0.5 as ".50", which parses to 0.5.
		DecimalFormat df = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
		return Double.parseDouble(df.format(d));
	}

	List<ExpensePkStats> buildPkStats(int level) {
		// parseResponse stores lists only under "level_1" to "level_5".
		List<ExpenseBean> beans = result.getAllLevelExpense().get(String.format("level_%s", level));
		List<ExpensePkStats> results = new ArrayList<ExpensePkStats>();
		// Rows follow the user's own list: amount and percent become the first and third values,
		// and a level entry with the same category name supplies the second and fourth.
		for (int i = 0, size = result.getMyselfExpenseList().size(); i < size; i++) {
			ExpenseBean me = result.getMyselfExpenseList().get(i);

			ExpensePkStats stats = new ExpensePkStats(this);
			stats.setLabel(me.getCategory());
			stats.setFirstValue(me.getAmount());
			stats.setThirdValue(me.getPercent());
			for (int j = 0; j < beans.size(); j++) {
				ExpenseBean eb = beans.get(j);
				if (eb.getCategory().equals(me.getCategory())) {
					stats.setSecondValue(eb.getAmount());
					stats.setFourthValue(eb.getPercent());
					break;
				}
			}
			// The total row fills the total fields and is kept out of results, so the list has one
			// row fewer than the user's list when a total is present.
			if (me.getCategory().equals("总消费")) {
				totalCategory = me.getCategory();
				totalAmount = stats.getFirstValue();
				totalPercent = stats.getSecondValue();
			} else {
				results.add(stats);
			}
		}
		return results;
	}

	/**
	 * 解析消费列表
	 */
	private static List<ExpenseBean> parseExpenseList(JSONArray array) {
		// Percent is kept as sent here. Fields that are absent become an empty string or NaN
		// through optString and optDouble, and an entry that is not an object is skipped.
		List<ExpenseBean> beans = new ArrayList<ExpenseBean>();
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject obj = array.getJSONObject(i);
				ExpenseBean bean = new ExpenseBean();
				bean.setCategory(obj.optString("category_name"));
				bean.setAmount(obj.optDouble("amounts"));
				bean.setPercent(obj.optDouble("percent"));
				beans.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return beans;
	}

	/**
	 * 解析某一收入等级的消费列表
	 */
	private static List<ExpenseBean> parseAllExpenseList(JSONObject body, String levelArrayName) {
		// A missing level array gives an empty list, because the loop condition checks for null.
		JSONArray array = body.optJSONArray(levelArrayName);
		List<ExpenseBean> beans = new ArrayList<ExpenseBean>();

		for (int i = 0; array != null && i < array.length(); i++) {
			try {
				JSONObject obj = array.getJSONObject(i);
				ExpenseBean bean = new ExpenseBean();
				bean.setCategory(obj.optString("category_name"));
				bean.setAmount(obj.optDouble("amounts"));
				// Level percents are scaled by 100 and rounded, e.g. 0.2537 becomes 25.37.
				bean.setPercent(round(obj.optDouble("percent") * 100.0f));
				beans.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return beans;
	}

	/**
	 * 加载数据
	 */
	final void loadData() {
		// The loading dialog is dismissed in response when the reply arrives.
		dialogTools.showModelessLoadingDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("msgVersion", "1.0");
		params.put("reqAppId", "YOUR_REQ_APP_ID");
		params.put("custString", "");
		params.put("reqTime", String.valueOf(System.currentTimeMillis()));
		// 加密秘钥
		if (desKey != null) {
			params.put("ison", "on");
			params.put("rsaKey", rsaEncrypter.encrypt(desKey));
		}
		// 业务数据
		JSONObject body = null;

		try {
			body = new JSONObject();
			// 上送数据
			body.put("uid", ((UserBean)UserInfoCommon.getInstance(this).getUserInfo()).loginId);
			body.put("month", dateSelectionView.getFormatDate());

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String data = body.toString();
		// The business payload travels only as DES ciphertext in the data parameter.
		params.put("data", desEncrypter.encrypt(data));

		CommonNetHelper helper = new CommonNetHelper(this);
		// Request type 1 is the value response checks before parsing; this activity receives the
		// reply.
		helper.requestNetData(params, UrlUtils.getUrlFromMap(getApplicationContext(), "url_expense_pk"),
				1, null, this);
	}

	/**
	 * 解析响应数据
	 */
	private boolean parseResponse(String data) {
		result = new ExpensePkResult();
		try {
			JSONObject resp = new JSONObject(data);
			JSONObject head = resp.optJSONObject("head");
			// Outer rspCode 0 means the envelope succeeded; otherwise only its description is kept
			// as the message and false is returned.
			int rspCode = head.optInt("rspCode");
			result.setMessage(head.optString("rspDescription"));
			if (rspCode == 0) {
				String body = resp.optString("body");
				// The body is decrypted with the same DES key that encrypted the request.
				String decryptStr = desEncrypter.decrypt(body);
				JSONObject bodyObj = new JSONObject(decryptStr);
				result.setStatusCode(bodyObj.optString("statusCode"));
				result.setMessage(bodyObj.optString("message"));
				// Only statusCode "0000" goes on to fill the result; any other code leaves the
				// body's message for response to show.
				if (result.getStatusCode().equals("0000")) {
					result.setIncomeLevel(bodyObj.optInt("income_level"));
					// Sent as a fraction and stored as a percent, e.g. 0.8 becomes 80.0.
					result.setOverPercent(round(bodyObj.optDouble("over_percent") * 100.0f));
					JSONArray ranges = bodyObj.optJSONArray("range");
					List<IncomeLevelBean> incomeLevelList = new ArrayList<IncomeLevelBean>();
					// Each range entry maps a level number to its display name, which
					// getCurrentRange and buildCategoryItems look up.
					for (int i = 0; i < ranges.length(); i++) {
						JSONObject incomeLevelObj = ranges.getJSONObject(i);
						IncomeLevelBean levelBean = new IncomeLevelBean();
						levelBean.setLevel(incomeLevelObj.optInt("level"));
						levelBean.setRange(incomeLevelObj.optString("name"));
						incomeLevelList.add(levelBean);
					}
					result.setIncomeLevelList(incomeLevelList);
					List<ExpenseBean> myExpenseList = parseExpenseList(bodyObj.optJSONArray("self"));
					result.setMyselfExpenseList(myExpenseList);
					JSONObject allObjs = bodyObj.optJSONObject("all");
					Map<String, List<ExpenseBean>> all = new HashMap<String, List<ExpenseBean>>();
					// Exactly five level lists are read, whatever the range array contains.
					all.put(String.format("level_%s", 1),
							parseAllExpenseList(allObjs, String.format("level_%s", 1)));
					all.put(String.format("level_%s", 2),
							parseAllExpenseList(allObjs, String.format("level_%s", 2)));
					all.put(String.format("level_%s", 3),
							parseAllExpenseList(allObjs, String.format("level_%s", 3)));
					all.put(String.format("level_%s", 4),
							parseAllExpenseList(allObjs, String.format("level_%s", 4)));
					all.put(String.format("level_%s", 5),
							parseAllExpenseList(allObjs, String.format("level_%s", 5)));
					result.setAllLevelExpense(all);
					return true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached on a JSON error or any non-success code.
		return false;
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.wacai_expensepk;
	}

	@Override
	protected void initPageView() {
		isHaveLoginPopup = false;
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		findViewById(R.id.category_filter_layout).setOnTouchListener(new TouchConsumeListener(this));
	}

	@Override
	public void onBackPressed() {
		// Back closes an open filter panel first and only finishes the activity when the panel is
		// hidden.
		if (findViewById(R.id.category_filter_layout).getVisibility() == View.VISIBLE) {
			findViewById(R.id.category_filter_layout).setVisibility(View.GONE);
		} else {
			this.finish();
		}
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		((TextView) findViewById(R.id.header_title_tv)).setText(R.string.expense_pk_label);
		dateSelectionView = (DateSelectionView) findViewById(R.id.selection_time_view);

		dateSelectionView.setLastMonth();
		// 限制时间范围，最大为上一个月，最小为零
		TimestampRange range = TimestampRange.range(0L, dateSelectionView.getCurrentTimestampRange().start);
		dateSelectionView.setLimitedTimestampRange(range);
		dateSelectionView.setOnDateSelectionViewListener(new DateSelectionListener(this));

		listView = (ListView) findViewById(R.id.listview);
		listAdapter = new ExpensePkListAdapter(this);
		listView.setAdapter(listAdapter);

		// 公钥加密
		rsaEncrypter = RsaEncrypter.getEncryptorFromPublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA7KgRHrcKvMVF9Sr7bzE7dju9454vYxr0/87T29L6V6Tfy/L4FNQ4h3sX86JN3Oh2x8BSEiKsIVIhGagMcsId4a37DryiPT6bTtMVTc/daTiJLQKfM/bBsHYFn49yCmkB0lxHYuU8sgp2EBASDJe6nQ42bqYEVKDpnO0klvimrt8VmYd0rE7SwTJAXgLZdSDEB7elDMMg0sBXwUIH/hiMrcPKtoZSx4W7SBVMWyoUuH00pLc5tYspxK/OAp3414XBswFDRUN7lsxRGBT53p7rRYADcrtawJ+yaD6WbFsROx9RltS1vAoC2EGFZS1x8tbGkzOqNd/wEyAfuitRXgLIBwIDAQAB");
		// One key per activity is used both to encrypt requests and to decrypt responses.
		desKey = DesEncrypter.createStringKey();
		// 响应数据DES解密
		desEncrypter = new DesEncrypter(desKey.getBytes());
		// Must come after both encrypters exist, since loadData uses them.
		loadData();
	}

	@Override
	public void response(int requestId, Object obj, int resultCode, int type) {
		// Dismissed before the null check, so a reply with no data still clears the dialog.
		dialogTools.dismissLoadingdialog();
		if (obj != null) {
			// The bytes are decoded with the platform default charset.
			String data = new String((byte[]) obj);
			if (type == 1) {
				if (parseResponse(data)) {
					findViewById(R.id.result_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.error_layout).setVisibility(View.GONE);
					// 顶部等级和超越小于本等级的用户
					((TextView) findViewById(R.id.level_top)).setText(getCurrentRange());
					((TextView) findViewById(R.id.level_bottom)).setText(result.getOverPercent() + "%");
					// Each successful load resets the shown level to the user's own income level.
					selectedLevel = result.getIncomeLevel();
					// buildPkStats also sets the total fields, so it must run before the total
					// views are written below.
					expensePkStats = buildPkStats(selectedLevel);
					listAdapter.notifyDataSetChanged();
					((TextView) findViewById(R.id.total_amount)).setText(String.valueOf(totalAmount) + "");
					((TextView) findViewById(R.id.total_percent)).setText(String.valueOf(totalPercent) + "");
					((TextView) findViewById(R.id.total_category)).setText(totalCategory);
					if (firstLoad) {
						// 列表筛选部分
						categoryListView = (ListView) findViewById(R.id.category_listview);
						categoryAdapter = new ExpenseCategoryAdapter(this);
						categoryListView.setAdapter(categoryAdapter);
						categoryListView.setOnItemClickListener(new ExpensePkItemClickListener(this));

						findViewById(R.id.dismiss).setOnClickListener(new ExpensePkConfirmListener(this));
						findViewById(R.id.category_filter_close).setOnClickListener(new ExpensePkDismissListener(this));

						findViewById(R.id.top_right_operator).setVisibility(View.VISIBLE);
						filterView = (TextView) findViewById(R.id.filter_tv);
						filterView.setVisibility(View.VISIBLE);
						filterView.setText("筛选");
						filterView.setOnClickListener(new ExpensePkClickListener(this));
						firstLoad = false;
					} else {
						// Only later loads rebuild the filter items here, from the new result and
						// selectedLevel.
						findViewById(R.id.top_right_operator).setVisibility(View.VISIBLE);
						buildCategoryItems();
						if (categoryAdapter == null) {
							categoryAdapter = new ExpenseCategoryAdapter(this);
							categoryListView.setAdapter(categoryAdapter);
						} else {
							categoryAdapter.notifyDataSetChanged();
						}
					}
				} else {
					// Failure hides the filter button; a server message shows the error layout,
					// and with no message a network error dialog is shown.
					findViewById(R.id.top_right_operator).setVisibility(View.GONE);
					if (!TextUtils.isEmpty(result.getMessage())) {
						findViewById(R.id.result_layout).setVisibility(View.GONE);
						findViewById(R.id.error_layout).setVisibility(View.VISIBLE);
					} else {
						dialogTools.showOneButtonAlertDialog(getResources().getString(R.string.normal_network_error),
								this, false);
					}
				}
			}
		}
	}

	/**
	 * 构建收入等级列表
	 */
	final void buildCategoryItems() {
		// The list is cleared in place when it exists, so the same list object is kept across
		// loads.
		if (categoryItems != null) {
			categoryItems.clear();
		} else {
			categoryItems = new ArrayList<ExpenseCategoryItem>();
		}
		// This yields at most two items: the user's level, then the level one above it if a range
		// entry has it. Each is marked selected when it equals selectedLevel. E.g. income level 2
		// with ranges 1 to 5 gives items for levels 2 and 3.
		ExpenseCategoryItem item1 = new ExpenseCategoryItem(this);
		List<IncomeLevelBean> incomeLevelList = result.getIncomeLevelList();
		for (int i = 0; i < incomeLevelList.size(); i++) {
			IncomeLevelBean bean = incomeLevelList.get(i);
			if (bean.getLevel() == result.getIncomeLevel()) {
				item1.name = bean.getRange();
				item1.position = bean.getLevel();
				if (selectedLevel == item1.position) {
					item1.selected = true;
				} else {
					item1.selected = false;
				}
				categoryItems.add(item1);
				break;
			}
		}
		ExpenseCategoryItem item2 = new ExpenseCategoryItem(this);
		item2.selected = false;
		for (int i = 0; i < incomeLevelList.size(); i++) {
			IncomeLevelBean bean = incomeLevelList.get(i);
			if (bean.getLevel() == result.getIncomeLevel() + 1) {
				item2.name = bean.getRange();
				item2.position = bean.getLevel();
				if (selectedLevel == item2.position) {
					item2.selected = true;
				} else {
					item2.selected = false;
				}
				categoryItems.add(item2);
				break;
			}
		}
	}

	/**
	 * 获得当前的收入区间
	 */
	private String getCurrentRange() {
		// Returns null when no range entry has the user's income level.
		List<IncomeLevelBean> beans = result.getIncomeLevelList();
		String range = null;
		for (int i = 0; i < beans.size(); i++) {
			IncomeLevelBean bean = beans.get(i);
			if (bean.getLevel() == result.getIncomeLevel()) {
				range = bean.getRange();
				break;
			}
		}
		return range;
	}

	/**
	 * 根据选中的收入等级刷新列表项的选中状态
	 */
	final void updateCategorySelection() {
		// Marks only the item whose level equals selectedLevel; an empty or unbuilt list is left
		// alone.
		if (categoryItems != null && categoryItems.size() > 0) {
			for (int i = 0; i < categoryItems.size(); i++) {
				if (categoryItems.get(i).position == selectedLevel) {
					categoryItems.get(i).selected = true;
				} else {
					categoryItems.get(i).selected = false;
				}
			}
		}
	}

}
