/*
 * Shows a paged list of preferential merchants that can be filtered by city, region, district,
 * class and distance, or searched by keyword. On first entry it starts a location lookup; merchant
 * requests are built and signed by `requestMerchants`, and `response` sorts each reply by request
 * type. On first load, a successful merchant reply chains a filter-data request. That reply fills
 * the class, city and range lists, creates the popup adapter, clears `firstLoad` and takes the
 * current city from the first merchant. State shared between the click handlers, the network
 * callback and the popup adapter includes `filterMode`, `requestMode`, `page`, the selected ids
 * and `requestSequence`, which makes stale merchant replies get ignored. Failures are forwarded as
 * messages to `messageHandler`.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.MKLocationManager;
import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.adapter.PreferentialMerchantAdapter;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.PreferentialMerchantBean;
import com.pingan.pinganhui.common.BaiduLocationManager;
import com.pingan.pinganhui.util.WLTTools;
import com.pingan.pinganhui.view.CustomTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferentialMerchantActivity extends BaseActivity implements View.OnClickListener {
	private ListView merchantListView = null;	// 优惠商户列表
	TextView cityLabel = null;	// 当前市
	TextView regionLabel = null;	// 当前区域
	TextView districtLabel = null;	// 当前商圈
	TextView classLabel = null;	// 当前行业
	TextView rangeLabel;	// 当前范围
	private EditText searchInput = null;	// 搜索输入框
	private View filterMask = null;	// 过滤列表背景
	private View filterOverlay = null;	// 过滤列表渲染层
	RadioGroup rangeGroup = null;	// 范围列表
	private RelativeLayout filterContainer = null;	// 范围列表容器
	String address = null;	// 地址
	String keyword = null;	// 搜索关键字
	String classId = null;	// 当前行业分类ID
	String cityId = null;	// 当前市ID
	String distance = null;	// 当前距离ID
	String currentCityId = null;	// 定位所在市ID
	String regionId = null;	// 当前区域ID
	String districtId = null;	// 当前商圈ID
	/**
	 * Set to the number of rows in the last parsed merchant reply, which is at most `PAGE_SIZE`
	 * when the server honours `num`.
	 */
	int totalCount = 0;	// 当前页数据量
	int page = 1;	// 当前页码
	int filterMode = 0;	// 过滤列表模式
	int requestMode = 0;	// 当前请求模式
	int unusedCounterB = 0;
	int unusedCounterC = 0;
	boolean searchMode = false;	// 搜索模式，搜索时输入
	boolean cityLocated = false;	// 城市定位成功
	boolean firstLoad = true;	// 第一次进入页面
	boolean searchResultsLoaded = false;	// 搜索数据加载成功
	private boolean popupShowing = false;	// 过滤面板正在显示
	/**
	 * Starts true and is cleared the first time the distance panel is filled, so the radio buttons
	 * are populated only once.
	 */
	private boolean rangeFilterPending = true;	// 距离选项尚未初始化
	private boolean searchPending = false;	// 已按关键字搜索
	int touchDownY = 0;	// 列表按下时的纵坐标
	int touchDeltaY = 0;	// 列表滑动的纵向距离
	double longitude = 0;	// 经度
	double latitude = 0;	// 纬度
	private View footerView = null;
	private AnimationDrawable loadingAnimation5 = null;	// 加载圆圈动画
	private MKLocationManager unusedLocationManager = null;	// 未用到
	private CustomTextView addressLabel;	// 显示定位地址
	private PreferentialMerchantActivity$PopListAdapter popAdapter = null;	// 过滤列表适配器
	PreferentialMerchantBean merchantBean = null;	// 商户信息
	ArrayList<PreferentialMerchantBean.Region> regionList = null;	// 区域列表
	ArrayList<PreferentialMerchantBean.District> districtList = null;	// 商圈列表
	private PreferentialMerchantAdapter merchantAdapter = null;	// 优惠商户适配器
	/**
	 * Sent as the `num` parameter on every merchant request.
	 */
	private final int PAGE_SIZE = 15;	// 每页行数
	/**
	 * Request type passed as the raw connection id for the filter-data request, whereas merchant
	 * requests pack their type together with `requestSequence`.
	 */
	private final int REQUEST_FILTERS = 1;	// 过滤条件请求模式
	private final int REQUEST_ADDRESS = 2;	// 定位地址请求模式
	private final int REQUEST_MERCHANTS = 3;	// 商户信息请求
	/**
	 * The `MSG_` values become `msg.what` codes handed to the handler callback, mostly on failure
	 * paths and for address results.
	 */
	private final int MSG_ADDRESS_FAILED = 4;	// 加载地址失败
	private final int MSG_ADDRESS_OK = 5;	// 加载地址成功
	private final int MSG_FILTER_FAILED = 6;	// 加载过滤条件失败
	private final int UNUSED_MSG = 7;
	private final int MSG_MERCHANTS_OK = 8;	// 加载商户信息成功
	private final int MSG_MERCHANTS_FAILED = 9;	// 加载商户信息失败
	/**
	 * `MODE_LOAD_MORE` shows the footer spinner and appends rows; `MODE_RELOAD` clears the list
	 * first and shows the modal loading dialog.
	 */
	private final int MODE_LOAD_MORE = 16;	// 加载更多模式
	private final int MODE_RELOAD = 17;	// 重新加载模式
	private final int FILTER_CITY = 1;	// 城市
	private final int FILTER_REGION = 2;	// 地区
	private final int FILTER_DISTRICT = 3;	// 商圈
	private final int FILTER_CLASS = 4;	// 行业
	private final int FILTER_RANGE = 5;	// 范围
	/**
	 * Incremented before each merchant request; `response` acts only on the merchant reply whose
	 * packed sequence equals the current value.
	 */
	private int requestSequence = 0;	// 连接序列，防止异步连接返回顺序与请求顺序导致数据错乱
	Handler messageHandler = new Handler(new PreferentialMerchantCallback(this));

	@Override
	protected int initPageLayoutID() {
		return R.layout.wallet_merchant_main;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		((TextView) findViewById(R.id.top_title)).setText(R.string.preferential_merchant_title);
		findViewById(R.id.top_right_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.top_left_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.top_left_small_btn).setVisibility(View.GONE);
		findViewById(R.id.top_left_btn).setBackgroundResource(R.drawable.searchbtn);
		searchInput = (EditText) findViewById(R.id.search_input);
		cityLabel = (TextView) findViewById(R.id.city_label);
		regionLabel = (TextView) findViewById(R.id.region_label);
		districtLabel = (TextView) findViewById(R.id.district_label);
		classLabel = (TextView) findViewById(R.id.class_label);
		rangeLabel = (TextView) findViewById(R.id.range_label);
		filterMask = findViewById(R.id.filter_mask);
		filterOverlay = findViewById(R.id.filter_overlay);
		rangeGroup = (RadioGroup) findViewById(R.id.range_group);
		filterContainer = (RelativeLayout) findViewById(R.id.range_container);
		addressLabel = (CustomTextView) findViewById(R.id.show_address_label);
		merchantListView = (ListView) findViewById(R.id.merchant_list);
		// The footer is added before any adapter is set, since older Android versions require
		// `addFooterView` to precede `setAdapter`.
		footerView = getLayoutInflater().inflate(R.layout.common_bottom_loadingview, null);
		loadingAnimation5 = (AnimationDrawable) footerView.findViewById(R.id.normal_loading_anim5)
				.getBackground();
		merchantListView.addFooterView(footerView);
		// Starts with the footer spinner hidden; `requestMerchants` shows it only for load-more
		// requests.
		hideLoading();
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		findViewById(R.id.top_left_btn).setOnClickListener(this);
		findViewById(R.id.city_layout).setOnClickListener(this);
		findViewById(R.id.region_layout).setOnClickListener(this);
		findViewById(R.id.district_layout).setOnClickListener(this);
		findViewById(R.id.class_layout).setOnClickListener(this);
		findViewById(R.id.btn_distance).setOnClickListener(this);
		findViewById(R.id.search_btn).setOnClickListener(this);
		merchantListView.setOnScrollListener(new PreferentialMerchantScrollListener(this));
		merchantListView.setOnItemClickListener(new PreferentialMerchantItemClickListener(this));
		merchantListView.setOnTouchListener(new PreferentialMerchantSlideTouchListener(this));
		filterMask.setOnTouchListener(new PreferentialMerchantMaskTouchListener(this));
		filterOverlay.setOnTouchListener(new PreferentialMerchantOverlayTouchListener(this));
		findViewById(R.id.filter_head).setOnTouchListener(new PreferentialMerchantPassThroughTouchListener(this));
		findViewById(R.id.list_content_frame).setOnTouchListener(new PreferentialMerchantBlockTouchListener(this));
	}

	@Override
	public void onBackPressed() {
		// While a filter panel is open, Back closes the panel instead of leaving the screen.
		if (popupShowing) {
			resetFilterPanels();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		String str = null;	// 搜索关键字
		switch (v.getId()) {
		
		case R.id.top_left_btn: {	// 搜索，点击后显示输入框
			// Toggles the search bar. Closing it after a completed keyword search clears the
			// keyword and reloads page 1, so the unfiltered list comes back.
			if (searchMode) {
				findViewById(R.id.serach_input_layout).setVisibility(View.GONE);	// 隐藏输入框
				searchMode = false;
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(), 0);	// 隐藏键盘
				// 按关键字搜索过后，关闭输入框时清空关键字重新加载数据
				if (searchPending) {
					keyword = "";
					page = 1;	// 页码从1开始
					requestMode = MODE_RELOAD;
					requestMerchants();
				}
			} else {
				findViewById(R.id.serach_input_layout).setVisibility(View.VISIBLE);
				searchMode = true;
				searchPending = false;
			}
			break;
		}
		
		case R.id.search_btn:	// 点击搜索按钮
			str = searchInput.getText().toString().trim();
			// Searching is refused until the filter data has loaded and `firstLoad` is false,
			// because the first-load request path ignores the keyword.
			if (firstLoad) {	// 首次加载完成前点击搜索，提示当前位置不可用
				dialogTools.showOneButtonAlertDialog(getString(R.string.location_gps_info), this, false);
				return;
			}
			if (str == null || str.length() == 0) {	// 没有录入搜索关键字
				dialogTools.showOneButtonAlertDialog(getString(R.string.wallet_search_keyword_hint),
						this, false);
				return;
			}
			// Resetting to page 1 in reload mode makes `requestMerchants` clear the current rows
			// before sending the keyword query.
			keyword = str;
			page = 1;	// 页码从1开始
			requestMode = MODE_RELOAD;
			requestMerchants();
			searchPending = true;
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(), 0);	// 隐藏键盘
			break;

		case R.id.region_layout:	// 点击查看所有区域
			// Tapping any filter header while a panel is open only closes the panel; a second tap
			// is needed to open another one.
			if (popupShowing) {	// 正在显示面板，关闭
				resetFilterPanels();
				break;
			}
			filterMode = FILTER_REGION;
			// In search mode the typed text is cleared when a filter panel opens.
			if (searchMode) {
				if ((searchInput.getText() != null)
						&& (searchInput.getText().toString().length() != 0)) {
					searchInput.setText("");
				}
			}
			int regionCount = 0;
			if (regionList != null) {
				regionCount = regionList.size();
			}
			// `popAdapter` exists only after the filter data loads, so before then the panel
			// cannot open. `notifyDataSetChanged` makes the adapter re-read `filterMode`.
			if (popAdapter != null) {
				popAdapter.notifyDataSetChanged();	// 刷新过滤列表适配器
				showPopup(findViewById(R.id.region_layout));	// 显示过滤列表面板
			}
			break;
		
		case R.id.district_layout:	// 点击查看所有商圈
			if (popupShowing) {	// 正在显示面板，关闭
				resetFilterPanels();
				break;
			}
			filterMode = FILTER_DISTRICT;
			if (searchMode) {
				if ((searchInput.getText() != null)
						&& (searchInput.getText().toString().length() != 0)) {
					searchInput.setText("");
				}
			}
			int districtCount = 0;
			if (districtList != null) {
				districtCount = districtList.size();
			}
			if (popAdapter != null) {
				popAdapter.notifyDataSetChanged();
				showPopup(findViewById(R.id.district_layout));
			}
			break;

		case R.id.city_layout:	// 点击弹出所有城市
			if (popupShowing) {	// 正在显示面板，关闭
				resetFilterPanels();
				break;
			}
			filterMode = FILTER_CITY;
			if (searchMode) {
				if ((searchInput.getText() != null)
						&& (searchInput.getText().toString().length() != 0)) {
					searchInput.setText("");
				}
			}
			int cityCount = 0;
			if (merchantBean != null && merchantBean.cityList != null) {
				cityCount = merchantBean.cityList.size();
			}
			if (popAdapter != null) {
				popAdapter.notifyDataSetChanged();
				showPopup(findViewById(R.id.city_layout));
			}
			break;

		case R.id.class_layout:	// 点击查看所有行业
			if (popupShowing) {
				resetFilterPanels();
				break;
			}
			filterMode = FILTER_CLASS;
			if (searchMode) {
				if ((searchInput.getText() != null)
						&& (searchInput.getText().toString().length() != 0)) {
					searchInput.setText("");
				}
			}
			int classficationCount = 0;
			if (merchantBean != null && merchantBean.classficationList != null) {
				classficationCount = merchantBean.classficationList.size();
			}
			if (popAdapter != null) {
				popAdapter.notifyDataSetChanged();
				showPopup(findViewById(R.id.class_layout));
			}
			break;

		case R.id.btn_distance:	// 点击查询距离
			if (popupShowing) {
				resetFilterPanels();
				break;
			}
			// The range panel uses `filterOverlay` rather than the mask used by `showPopup`, and
			// does not clear the search text.
			filterMode = FILTER_RANGE;
			int rangeCount = 0;
			if (merchantBean != null && merchantBean.rangeFilterList != null) {
				rangeCount = merchantBean.rangeFilterList.size();
			}
			if (popAdapter != null) {
				popAdapter.notifyDataSetChanged();
				final View v0 = findViewById(R.id.btn_distance);	// 点击的按钮引用
				popupShowing = true;	// 正在显示另一个浮层，需要阻断用户点击事件
				findViewById(R.id.filter_overlay).setVisibility(View.VISIBLE);	// 显示可选距离浮层
				showFilterPanel(v0);	// 显示过滤面板
				// Fills the fixed radio-button slots once from `rangeFilterList`; later openings
				// reuse the already configured buttons.
				if (rangeFilterPending) {
					if (merchantBean != null && merchantBean.rangeFilterList != null
							&& merchantBean.rangeFilterList.size() > 0) {
						rangeFilterPending = false;
						rangeGroup.setVisibility(View.VISIBLE);
						filterContainer.setVisibility(View.VISIBLE);
						findViewById(R.id.range_empty).setVisibility(View.VISIBLE);
						findViewById(R.id.filter_head).setVisibility(View.VISIBLE);
						RadioButton rangeButton = null;
						TextView rangeText = null;
						// The last entry, which is the appended "unlimited" item, goes into the
						// `range_last` slot without a suffix. Earlier entries fill slots 0 to 8
						// with "m" appended, and entries at index 9 or above (other than the last)
						// get no slot. Example: distances 500 and 1000 plus "unlimited" give i=0 →
						// first slot "500m", i=1 → second slot "1000m", i=2 → last slot.
						for (int i = 0; i < merchantBean.rangeFilterList.size(); i++) {
							if (i == merchantBean.rangeFilterList.size() - 1) {	// 最后项
								rangeText = (TextView) findViewById(R.id.range_last_text);
								rangeButton = (RadioButton) findViewById(R.id.range_last_check);
								if (rangeText != null) {
									rangeText.setText(
											merchantBean.rangeFilterList.get(i).rangeName);
								}
							} else {
								switch (i) {
								case 0:
									rangeText = (TextView) findViewById(R.id.range_first_text);
									rangeButton = (RadioButton) findViewById(
											R.id.range_first_check);
									break;

								case 1:
									rangeText = (TextView) findViewById(R.id.range_second_text);
									rangeButton = (RadioButton) findViewById(
											R.id.range_second_check);
									break;

								case 2:
									rangeText = (TextView) findViewById(R.id.range_third_text);
									rangeButton = (RadioButton) findViewById(
											R.id.range_third_check);
									break;

								case 3:
									rangeText = (TextView) findViewById(R.id.range_fourth_text);
									rangeButton = (RadioButton) findViewById(
											R.id.range_fourth_check);
									break;

								case 4:
									rangeText = (TextView) findViewById(R.id.range_fifth_text);
									rangeButton = (RadioButton) findViewById(R.id.range_fifth_check);
									break;

								case 5:
									rangeText = (TextView) findViewById(R.id.range_sixth_text);
									rangeButton = (RadioButton) findViewById(R.id.range_sixth_check);
									break;

								case 6:
									rangeText = (TextView) findViewById(R.id.range_seventh_text);
									rangeButton = (RadioButton) findViewById(R.id.range_seventh_check);
									break;

								case 7:
									rangeText = (TextView) findViewById(R.id.range_eighth_text);
									rangeButton = (RadioButton) findViewById(R.id.range_eighth_check);
									break;

								case 8:
									rangeText = (TextView) findViewById(R.id.range_ninth_text);
									rangeButton = (RadioButton) findViewById(R.id.range_ninth_check);
									break;

								default:
									rangeButton = null;
									rangeText = null;
									break;
								}
								if (rangeText != null) {
									rangeText.setText(merchantBean.rangeFilterList.get(i).rangeName
											+ "m");
								}
							}
							if (rangeButton != null && rangeText != null) {
								// The `Range` object is stored as the button's tag so the
								// checked-change listener can recover the chosen range from the
								// button.
								rangeButton.setTag(merchantBean.rangeFilterList.get(i));
								rangeButton.setVisibility(View.VISIBLE);
								rangeText.setVisibility(View.VISIBLE);
							}
						}
						rangeGroup.requestLayout();
						rangeGroup.getViewTreeObserver().addOnGlobalLayoutListener(
								new PreferentialMerchantRangeLayoutListener(this));
						rangeGroup.setOnCheckedChangeListener(new RangeCheckedListener(this));
					}
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Location is requested only while `firstLoad` is true, so returning to the screen later
		// does not repeat it. Without a network connection only an alert is shown.
		if (firstLoad) {
			if (!CommonHelper.isNetworkAvailable(this)) {
				dialogTools.showOneButtonAlertDialog(getString(R.string.network_not_availaible_text),
						this, false);
			} else {
				dialogTools.showModelessLoadingDialog();
				BaiduLocationManager.getInstance().getLocation(new LocationChangeListener(this));
			}
		}
	}

	/**
	 * 隐藏所有的浮层，恢复成最初的状态
	 */
	final void resetFilterPanels() {
		// Reverses `showFilterPanel` and hides both the mask and the overlay, whichever one was
		// used.
		popupShowing = false;
		filterMask.setVisibility(View.GONE);
		filterOverlay.setVisibility(View.GONE);
		findViewById(R.id.filter_divider_first).setVisibility(View.VISIBLE);
		findViewById(R.id.filter_divider_second).setVisibility(View.VISIBLE);
		findViewById(R.id.city_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_distance).setVisibility(View.VISIBLE);
		findViewById(R.id.class_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.city_indicator).setBackgroundResource(R.drawable.selection_up);
		findViewById(R.id.range_indicator).setBackgroundResource(R.drawable.selection_up);
		findViewById(R.id.class_indicator).setBackgroundResource(R.drawable.selection_up);
	}

	@Override
	protected void process(Bundle arg0) {
		// Pre-creates the collections so the parse methods can append without null checks.
		// `rangeFilterList` is not created here; `parseRangeList` creates it when needed.
		merchantBean = new PreferentialMerchantBean();	// 商户模型
		merchantBean.cityList = new ArrayList<PreferentialMerchantBean.City>();	// 城市集合
		merchantBean.merchantList = new ArrayList<PreferentialMerchantBean.Merchant>();	// 商户集合
		merchantBean.classficationList = new ArrayList<PreferentialMerchantBean.Classification>();	// 行业集合
		merchantBean.regionMap = new HashMap<String, ArrayList<PreferentialMerchantBean.Region>>();	// 区域集合
		merchantBean.districtMap = new HashMap<String, ArrayList<PreferentialMerchantBean.District>>();	// 商圈集合
	}

	/**
	 * 联网回调
	 * @param responseData 返回数据
	 * @param connectionId 连接序号
	 */
	public void response(int responseStatus, Object responseData, int responseCode,
			int connectionId) {
		// A null payload is dropped without sending any message.
		if (responseData != null) {
			// Decoded with the platform default charset.
			byte[] responseBytes = (byte[]) responseData;
			String responseText = new String(responseBytes);
			// Obtained up front but sent only at the end; every success path for merchants and
			// filters returns early, so only failures and address results reach the handler.
			Message msg = Message.obtain(messageHandler);
			JSONObject jsonObject = null;
			int requestType = CommonNetHelper.getType(connectionId);	// 获取请求类型
			int connectionSequence = CommonNetHelper.getIndex(connectionId);	// 获取请求的连接序列
			// When `getType` yields a nonzero type, it replaces `connectionId` for the checks
			// below; the filter request passes its type unpacked.
			if (requestType != 0) {	// 有请求类型时以类型作为请求模式，否则直接使用连接号
				connectionId = requestType;
			}
			if (connectionId == REQUEST_ADDRESS) {
				try {
					jsonObject = new JSONObject(responseText);
					// Only `statusCode` "0000" is treated as success. The payload is nested as
					// JSON strings: `result`, then `data`, then `address`.
					if (jsonObject.optString("statusCode").equals("0000")) {
						String str4 = jsonObject.optString("result");
						String str5 = new JSONObject(str4).optString("data");
						address = new JSONObject(str5).optString("address");
						msg.what = MSG_ADDRESS_OK;
					} else {
						msg.what = MSG_ADDRESS_FAILED;
					}
				} catch (JSONException e) {
					msg.what = MSG_ADDRESS_FAILED;
					e.printStackTrace();
				}
			} else if ((connectionId == REQUEST_MERCHANTS) && (requestSequence == connectionSequence)) {
				// Only reload requests open the modal dialog, so only they dismiss it here.
				if (requestMode == MODE_RELOAD) {
					dialogTools.dismissLoadingdialog();
				}
				try {
					jsonObject = new JSONObject(responseText);
					if (jsonObject.optString("statusCode").equals("0000")) {	// 响应成功
						String str4 = jsonObject.optString("result");
						String str5 = new JSONObject(str4).optString("data");
						msg.what = MSG_MERCHANTS_OK;
						msg.obj = str5;
						// A parse failure shows the network alert and returns without sending a
						// handler message.
						if (!parseUserResponse(str5)) {	// 解析响应结果，并添加到商户集合
							dialogTools.showOneButtonAlertDialog(
									getString(R.string.network_not_availaible_text),
									this, false);
							return;
						} else {
							searchResultsLoaded = true;
							// On first load the merchant reply is followed by the filter request,
							// and the rows are shown only after that reply is parsed.
							if (firstLoad) {	// 首次加载时接着请求过滤条件
								dialogTools.showModelessLoadingDialog();
								HashMap<String, String> requestMap = new HashMap<String, String>();	// 准备请求参数
								requestMap.put("act", "api");
								requestMap.put("st", "get_all_special_merchant_search_data");
								requestMap.put("if_reg_dis", "0");
								requestMap.put("authType", "md5");
								// The signature is the MD5 of the sorted parameters plus a fixed
								// key string; `sign` is added afterwards, so it is not part of its
								// own input.
								String str6 = CommonHelper.sortParameters(this, requestMap);
								String str7 = str6 + "YOUR_SIGN_KEY";
								String sign = MD5Encryptor.encrypt(str7);
								requestMap.put("sign", sign);
								CommonNetHelper connectHelper = new CommonNetHelper(this);
								connectHelper.requestNetData(requestMap,
										UrlUtils.getUrlFromMap(getApplicationContext(), "merchant_url"),
										REQUEST_FILTERS, null,
										this, true);
								return;
							} else {
								// The adapter is created once; later pages append to the same
								// `merchantList`, and `parseUserResponse` has already notified the
								// adapter.
								if ((merchantBean.merchantList != null)
										&& (merchantBean.merchantList.size() > 0)) {	// 有数据
									hideLoading();
									if (merchantAdapter == null) {
										merchantAdapter = new PreferentialMerchantAdapter(this,
												merchantBean.merchantList);
										merchantListView.setAdapter(merchantAdapter);
									}
									merchantListView.setVisibility(View.VISIBLE);
									findViewById(R.id.empty_text).setVisibility(View.GONE);
								} else {
									hideLoading();
									// An empty load-more result keeps the rows already shown; only
									// an empty reload switches to the empty-text view.
									if (requestMode == MODE_RELOAD) {
										merchantListView.setVisibility(View.GONE);
										findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
									}
								}
								return;
							}
						}
					} else {
						msg.what = MSG_MERCHANTS_FAILED;
					}
				} catch (JSONException e) {
					msg.what = MSG_MERCHANTS_FAILED;
					e.printStackTrace();
				}
			} else if (connectionId == REQUEST_FILTERS) {	// 加载过滤条件
				try {
					jsonObject = new JSONObject(responseText);
					if (jsonObject.optString("statusCode").equals("0000")) {
						String str4 = jsonObject.optString("result");
						String str5 = new JSONObject(str4).optString("data");
						JSONObject jSON = new JSONObject(str5);
						// The parsers run in order and stop at the first failure, so a class-list
						// failure leaves the city and range lists unparsed.
						if (parseClassList(jSON) && parseCityList(jSON) && parseRangeList(jSON)) {
							ListView pop = (ListView) findViewById(R.id.filter_list);
							popAdapter = new PreferentialMerchantActivity$PopListAdapter(this);
							pop.setAdapter(popAdapter);
							pop.setOnItemClickListener(new PreferentialMerchantFilterListener(this));
							dialogTools.dismissLoadingdialog();
							firstLoad = false;
							// The address hint is replaced by a "no address" text when there is no
							// position (both coordinates 0) or when the address is missing, empty
							// or the literal text "null".
							if (((longitude == 0) && (latitude == 0))
									|| (address == null)
									|| (address.length() == 0)
									|| (address.equals("null"))) {
								addressLabel.setText(getString(R.string.wallet_address_none_text));
							} else {
								String hint = getString(R.string.tel_locationinfo)
										+ address;
								addressLabel.setText(hint);
							}
							if ((merchantBean.merchantList != null)
									&& (merchantBean.merchantList.size() > 0)) {
								if (merchantAdapter == null) {
									merchantAdapter = new PreferentialMerchantAdapter(this,
											merchantBean.merchantList);
									merchantListView.setAdapter(merchantAdapter);
									merchantListView.setVisibility(View.VISIBLE);
								} else {
									merchantAdapter.notifyDataSetChanged();
								}
								// The current city is taken from the first merchant; if no entry
								// in `cityList` has that id, `cityName` stays null.
								cityId = merchantBean.merchantList.get(0).cityId;
								String cityName = null;
								for (PreferentialMerchantBean.City item : merchantBean.cityList) {
									if (item.cityId.equals(cityId)) {
										cityName = item.cityName;
										break;
									}
								}
								cityLabel.setText(cityName);
								if (merchantBean.regionMap != null) {
									regionList = new ArrayList<PreferentialMerchantBean.Region>();
									// The maps are keyed by city id, and `get` returns null for an
									// unknown city, which makes the popup's region or district
									// count 0.
									regionList = merchantBean.regionMap.get(cityId);
								}
								regionLabel.setText(getString(R.string.wallet_all_region_text));
								// An empty id marks the "all" row as selected in the popup
								// adapter; district and class are reset the same way below.
								regionId = "";
								if (merchantBean.districtMap != null) {
									districtList = new ArrayList<PreferentialMerchantBean.District>();
									districtList = merchantBean.districtMap.get(cityId);
								}
								districtLabel.setText(getString(R.string.wallet_district_text));
								districtId = "";
								classLabel.setText(getString(R.string.wallet_class_text));
								classId = "";
							} else {
								merchantListView.setVisibility(View.GONE);
								findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
							}
							return;
						}
						msg.what = MSG_FILTER_FAILED;
					} else {
						msg.what = MSG_FILTER_FAILED;
					}
				} catch (JSONException e) {
					msg.what = MSG_FILTER_FAILED;
					e.printStackTrace();
				}
			}
			// Sends the failure or address result to the handler callback.
			messageHandler.sendMessage(msg);
		}
	}

	/**
	 * 解析商户列表
	 * @param response 响应字符串
	 * @return 解析结果，true为成功，false为失败
	 */
	private boolean parseUserResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);	// 响应字符串
			JSONArray jsonArray = (JSONArray) jsonObject.opt("rows");	// 提取rows数组
			// Counts only this reply's rows; the shared list keeps every page appended so far.
			totalCount = jsonArray.length();	// 数据条数
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject merchantJS = (JSONObject) jsonArray.get(i);	// 获取每个商户对象
				PreferentialMerchantBean.Merchant merchant = new PreferentialMerchantBean.Merchant();	// 创建一个商户
				merchant.cityId = merchantJS.optString("city_id");	// 从merchant里获取city_id
				// After `saveCityInfo` sets `cityLocated`, the first merchant parsed supplies
				// `currentCityId`; later merchants do not overwrite it.
				if (TextUtils.isEmpty(currentCityId) && cityLocated) {
					currentCityId = merchant.cityId;
				}
				merchant.merchantId = merchantJS.optString("merchant_id");	// 从merchant里获取merchant_id
				merchant.merchantName = merchantJS.optString("merchant_name");	// 从merchant里获取merchant_name
				merchant.merchantSummary = merchantJS.optString("special_summary");	// 从merchant里获取special_summary
				merchant.merchantCoupon = merchantJS.optString("merchant_coupon");	// 从merchant里获取merchant_coupon
				merchant.merchantAddress = merchantJS.optString("merchant_address");	// 从merchant里获取merchant_address
				merchant.merchantThumbnail = WLTTools.getCDNURL(merchantJS,	// 从merchant里获取merchant_thumbnail
						"merchant_thumbnail");
				merchant.longitude = merchantJS.optString("jingdu");	// 从merchant里获取jingdu
				merchant.latitude = merchantJS.optString("weidu");	// 从merchant里获取weidu
				// Distance is read only when both coordinates are nonzero; otherwise
				// `merchant.distance` is left unset.
				if (latitude != 0 && longitude != 0) {
					merchant.distance = merchantJS.optString("locationLength");	// 商户距离当前位置距离
				}

				merchant.imageUrlMap = new HashMap<String, String>();
				Iterator<String> iterator = merchantJS.keys();	// 商户merchantJS的属性
				String keyId = null;
				while (iterator.hasNext()) {	// 依次获取
					keyId = iterator.next();
					// Collects every key starting with `merchant_img_`, so any number of image
					// fields is kept.
					if (keyId.startsWith("merchant_img_")) {	// 向imageUrlMap添加数据
						merchant.imageUrlMap.put(keyId,
								WLTTools.getCDNURL(merchantJS, keyId));
					}
				}
				// Appends rather than replaces; a reload empties the list in `requestMerchants`
				// before the request is sent.
				merchantBean.merchantList.add(merchant);	// 向merchantList添加数据
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		if (merchantAdapter != null) {
			merchantAdapter.notifyDataSetChanged();
		}
		return true;
	}

	/**
	 * 解析响应数据中的商户分类列表，解析结果保存到merchantBean.classficationList
	 * @param jsonObject 响应数据
	 * @return 解析结果，true为成功，false为失败
	 */
	private boolean parseClassList(JSONObject jsonObject) {
		boolean result = true;
		String classArrayStr = jsonObject.optString("class_list");	// 获取class_list
		try {
			// `optString` yields an empty string for a missing key, and `JSONArray` throws on
			// that, so a missing `class_list` returns false.
			JSONArray classArray = new JSONArray(classArrayStr);	// 转换成数组
			for (int i = 0; i < classArray.length(); i++) {	// 遍历
				JSONObject classItem = (JSONObject)classArray.get(i);	// 从每个分类获取class_id
				String classId = classItem.optString("class_id");
				String classname = classItem.optString("class_name");	// 从每个分类获取class_name
				PreferentialMerchantBean.Classification classData = new PreferentialMerchantBean.Classification();
				classData.classId = classId;
				classData.className = classname;
				// Appends to the existing list, so parsing a second filter reply would add
				// duplicates.
				merchantBean.classficationList.add(classData);	// 向classficationList添加数据
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * 解析响应数据中的城市列表，解析结果保存到merchantBean.cityList
	 * @param jsonObject 响应数据
	 * @return 解析结果，true为成功，false为失败
	 */
	private boolean parseCityList(JSONObject jsonObject) {
		boolean result = true;
		String cityArrayStr = jsonObject.optString("city_list");	// 获取city_list
		try {
			JSONArray cityArray = new JSONArray(cityArrayStr);	// 转换成数组
			for (int i = 0; i < cityArray.length(); i++) {
				JSONObject cityObject = (JSONObject)cityArray.get(i);	// 从每个城市获取city_id和city_name
				String cityId = cityObject.optString("city_id");
				String cityName = cityObject.optString("city_name");
				PreferentialMerchantBean.City city = new PreferentialMerchantBean.City();
				city.cityId = cityId;
				city.cityName = cityName;
				merchantBean.cityList.add(city);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * 解析响应数据中的距离列表，解析结果保存到merchantBean.rangeFilterList
	 * @param jsonObject 响应数据
	 * @return 解析结果，true为成功，false为失败
	 */
	private boolean parseRangeList(JSONObject jsonObject) {
		// Becomes true whenever the array parses, even if it is empty; an empty array leaves
		// `rangeFilterList` null.
		boolean result = false;
		String rangeStr = jsonObject.optString("distanceList");	// 从jsonObject中获取distanceList
		try {
			JSONArray rangeArray = new JSONArray(rangeStr);	// 转为数组
			if (rangeArray.length() > 0) {
				for (int i = 0; i < rangeArray.length(); i++) {
					PreferentialMerchantBean.Range data_obj = new PreferentialMerchantBean.Range();
					data_obj.rangeId = rangeArray.getString(i);
					data_obj.rangeName = data_obj.rangeId;	// 距离的id和name相同
					if (merchantBean.rangeFilterList == null) {
						merchantBean.rangeFilterList = new ArrayList<PreferentialMerchantBean.Range>();
					}
					merchantBean.rangeFilterList.add(data_obj);
				}
				PreferentialMerchantBean.Range data_obj1 = new PreferentialMerchantBean.Range();
				// An extra "unlimited" entry with an empty `rangeId` is appended, so
				// ["500","1000"] produces three entries.
				data_obj1.rangeId = "";	// 最后追加“不限”项
				data_obj1.rangeName = getString(R.string.wallet_range_unlimit_text);
				merchantBean.rangeFilterList.add(data_obj1);
			}
			result = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 向服务器请求加载商户列表
	 */
	final void requestMerchants() {
		// Reload mode clears the rows and hides both the list and the empty text until the reply
		// arrives.
		if ((requestMode == MODE_RELOAD) && (merchantBean.merchantList != null)) {	// 重新加载
			merchantBean.merchantList.clear();
			if (merchantAdapter != null) {
				merchantAdapter.notifyDataSetChanged();
			}
			merchantListView.setVisibility(View.GONE);
			findViewById(R.id.empty_text).setVisibility(View.GONE);
		}
		HashMap<String, String> requestMap = new HashMap<String, String>();
		// While `firstLoad` is true, only position and page 1 are sent; keyword and filter ids are
		// ignored.
		if (firstLoad) {	// 首次加载只按位置请求第一页
			requestMap.put("act", "api");
			requestMap.put("st", "get_special_merchant_list");
			requestMap.put("lng", new StringBuilder(String.valueOf(longitude)).toString());
			requestMap.put("lat", new StringBuilder(String.valueOf(latitude)).toString());
			requestMap.put("page", "1");
			requestMap.put("num", new StringBuilder(String.valueOf(PAGE_SIZE)).toString());
		} else {
			requestMap.put("act", "api");
			requestMap.put("st", "get_special_merchant_list");
			requestMap.put("merchant_name", keyword);
			requestMap.put("classid", classId);
			requestMap.put("cityid", cityId);
			requestMap.put("regionid", regionId);
			requestMap.put("districtid", districtId);
			requestMap.put("distance", distance);
			requestMap.put("lng", new StringBuilder(String.valueOf(longitude)).toString());
			requestMap.put("lat", new StringBuilder(String.valueOf(latitude)).toString());
			requestMap.put("scope", "search");
			// `page` is sent as is; callers set it before calling, for example 1 for reloads.
			requestMap.put("page", new StringBuilder(String.valueOf(page)).toString());
			requestMap.put("num", new StringBuilder(String.valueOf(PAGE_SIZE)).toString());
		}
		requestMap.put("authType", "md5");
		String strToSign = CommonHelper.sortParameters(this, requestMap) + "YOUR_SIGN_KEY";
		String sign = MD5Encryptor.encrypt(strToSign);
		requestMap.put("sign", sign);
		CommonNetHelper connectHelper = new CommonNetHelper(this);
		// Load-more shows the footer spinner, and every other mode shows the modal loading dialog.
		if (requestMode == MODE_LOAD_MORE) {
			footerView.findViewById(R.id.normal_loading_anim5).setVisibility(View.VISIBLE);
			footerView.findViewById(R.id.loading_layout_center).setVisibility(View.VISIBLE);
			loadingAnimation5.start();
		} else {
			dialogTools.showModelessLoadingDialog();
		}
		connectHelper.requestNetData(requestMap, UrlUtils.getUrlFromMap(getApplicationContext(),
				"merchant_url"), CommonNetHelper.makeConnectionId(REQUEST_MERCHANTS, ++requestSequence),
				null, this, true);	// 启动请求
	}

	/**
	 * 显示平移浮层
	 */
	private void showPopup(View v) {
		// Marks a panel as open so the next header tap or Back press closes it through
		// `resetFilterPanels`.
		popupShowing = true;
		filterMask.setVisibility(View.VISIBLE);
		showFilterPanel(v);
	}

	/**
	 * 取消加载动画
	 */
	private void hideLoading() {
		footerView.findViewById(R.id.normal_loading_anim5).setVisibility(View.GONE);
		footerView.findViewById(R.id.loading_layout_center).setVisibility(View.GONE);
		loadingAnimation5.stop();
	}

	/**
	 * 只显示被点击的过滤按钮，并标记其选中状态
	 * @param v 被点击的过滤按钮
	 */
	private void showFilterPanel(View v) {
		// Hides all three header buttons and dividers, then re-shows only `v`. Only the city,
		// class and range headers have an indicator to flip; other views fall through to default.
		findViewById(R.id.filter_divider_first).setVisibility(View.GONE);
		findViewById(R.id.filter_divider_second).setVisibility(View.GONE);
		findViewById(R.id.city_layout).setVisibility(View.GONE);
		findViewById(R.id.btn_distance).setVisibility(View.GONE);
		findViewById(R.id.class_layout).setVisibility(View.GONE);
		findViewById(R.id.city_indicator).setBackgroundResource(R.drawable.selection_up);
		findViewById(R.id.range_indicator).setBackgroundResource(R.drawable.selection_up);
		findViewById(R.id.class_indicator).setBackgroundResource(R.drawable.selection_up);
		v.setVisibility(View.VISIBLE);
		switch (v.getId()) {
		case R.id.btn_distance:
			findViewById(R.id.range_indicator).setBackgroundResource(R.drawable.selection_down);
			break;
		case R.id.class_layout:
			findViewById(R.id.class_indicator).setBackgroundResource(R.drawable.selection_down);
			break;
		case R.id.city_layout:
			findViewById(R.id.city_indicator).setBackgroundResource(R.drawable.selection_down);
			break;
		default:
			break;
		}
	}

	/**
	 * 翻页前清除加载完成标记，防止滚动到底部时重复请求同一页
	 */
	final void prepareNextPage() {
		searchResultsLoaded = false;
	}

	/**
	 * 定位成功：记下城市已定位，解析第一个商户时取其城市为当前城市
	 */
	final void saveCityInfo() {
		cityLocated = true;
	}

	/**
	 * Stays null until a merchant is parsed after `saveCityInfo` has run.
	 */
	public String getCurrentCityId() {
		return currentCityId;
	}
}
