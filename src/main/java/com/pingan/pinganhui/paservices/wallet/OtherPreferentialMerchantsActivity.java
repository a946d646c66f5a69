/*
 * Shows a paged list of merchants tied to the merchant passed in the starting Intent: either its
 * other stores (type 1) or the merchants around it (type 2). process chooses the request by type.
 * Each request builds a parameter map, signs it with an MD5 hash of the sorted parameters plus a
 * fixed suffix, and sends it tagged with a freshly incremented requestId. response drops any reply
 * whose tag is not the latest id, parses the body, removes entries with no id or with the current
 * merchant's id, and passes the outcome to the handler. loadState decides whether a request shows
 * the list footer spinner or a loading dialog.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.OtherPreferentialMerchantsBean;
import com.pingan.pinganhui.bean.OtherPreferentialMerchantsBean.OtherPreferentialMercantDetailBean;
import com.pingan.pinganhui.bean.PreferentialMercantDetailBean;
import com.pingan.pinganhui.parser.OtherPreferentialMerchantsParser;
import com.pingan.pinganhui.util.WLTTools;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 特惠商户-商户其他门店、周边商户
 */
public class OtherPreferentialMerchantsActivity extends BaseActivity {

	/**
	 * Values expected in the Intent's "type" extra; any other value, including the default 0,
	 * makes process send no request.
	 */
	public static final int TYPE_OTHERPREFERENTIALMERCHANT = 1;
	public static final int TYPE_SURROUNDINGMERCHANT = 2;

	ListView listView;
	MerchantListAdapter adapter;
	private CommonNetHelper netHelper;
	String message;
	OtherPreferentialMerchantsBean merchantsBean;
	ArrayList<OtherPreferentialMercantDetailBean> merchants = new ArrayList<OtherPreferentialMercantDetailBean>();

	/**
	 * 页面类型（0：默认，1：商户其他门店，2：周边商户）
	 */
	int type = 0;
	private View footerView;
	private AnimationDrawable footerAnimation;
	private PreferentialMercantDetailBean merchantDetailBean = null;// 当前商户信息
	/**
	 * Same values as the public type constants; onResume compares against these to pick the title.
	 */
	private final int otherType = 1;
	private final int surroundingType = 2;

	/**
	 * setLoadingMore switches this to 1 and process resets it to 2; the request methods read it to
	 * choose between the footer and the loading dialog.
	 */
	int loadState = 2;// 当前的加载状态（1：加载更多，2：首次加载）
	private final int MSG_DATA_READY = 1111;
	private final int MSG_DATA_FAILED = 1112;
	private final int pageStart = 1;

	/**
	 * Tag of the newest request; each request increments it, and response keeps only replies
	 * carrying the current value.
	 */
	int requestId = 0;
	/**
	 * 1-based page number, sent as "page"; pageSize is sent as "num".
	 */
	int pageNo = 1;// 请求页号
	int totalPages = 0;// 总页数
	boolean canLoadMore = false;// 是否可以加载下一页
	int offset = 0;
	int pageSize = 15;// 每页条数（默认15条）
	public boolean isOneStart = true;
	boolean firstLoad = true;

	/**
	 * 取商户图片地址（固定使用480x800尺寸的图片）
	 */
	static String getMerchantImageUrl(OtherPreferentialMerchantsActivity activity,
			OtherPreferentialMercantDetailBean bean) {
		if (bean != null && bean.merchantImgPaths != null
				&& bean.merchantImgPaths.size() > 0) {
			int widthPixels = activity.mDisplayMetrics.widthPixels;
			int heightPixels = activity.mDisplayMetrics.heightPixels;
			if ((Math.abs(widthPixels - 720) >= 100 || Math.abs(heightPixels - 1280) >= 100)
					&& (Math.abs(widthPixels - 640) >= 100 || Math.abs(heightPixels - 960) >= 100)) {
				widthPixels -= 480;
				if (Math.abs(widthPixels) < 100) {
					Math.abs(heightPixels - 800);
				}
			}
			String path = null;
			// The key is built from the fixed sizes 480 and 800, so it is always
			// merchant_img_480x800.
			String key = String.format("merchant_img_%dx%d", Integer.valueOf(480),
					Integer.valueOf(800));
			if (bean.merchantImgPaths.containsKey(key)) {
				path = bean.merchantImgPaths.get(key);
			}
			// An empty string comes back when the bean, its path map or this entry is missing, or
			// when the stored path is empty; otherwise WLTTools.getCMSURL turns the path into a
			// full address.
			if (!TextUtils.isEmpty(path)) {
				return WLTTools.getCMSURL(activity, path);
			}
		}
		return "";
	}

	/**
	 * 切换为加载更多状态
	 */
	static void setLoadingMore(OtherPreferentialMerchantsActivity activity) {
		// The next request then shows the footer spinner through a() instead of the loading
		// dialog; process sets the state back to 2.
		activity.loadState = 1;
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.other_merchants_list_activity;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		listView = (ListView) findViewById(R.id.listView);
		footerView = getLayoutInflater().inflate(R.layout.listview_footview,
				null);
		footerAnimation = (AnimationDrawable) footerView.findViewById(
				R.id.listview_foot_more).getBackground();
		// The footer is attached before any adapter is set, which is the order older ListView
		// versions require for footer views.
		listView.addFooterView(footerView);
		// The footer spinner starts hidden with its animation stopped, until a load-more request
		// calls a().
		b();
		if (getIntent() != null) {
			// Reads the screen mode and the merchant whose related stores are listed; neither
			// request sends anything while merchantDetailBean is null.
			type = getIntent().getExtras().getInt("type", 0);
			merchantDetailBean = (PreferentialMercantDetailBean) getIntent()
					.getExtras().get("merchantDetailBean");
		}
		netHelper = new CommonNetHelper(this);

		listView.setOnScrollListener(new MerchantsScrollListener(this));
	}

	/**
	 * 显示底部加载框
	 */
	private void a() {
		footerView.findViewById(R.id.listview_foot_more).setVisibility(
				View.VISIBLE);
		footerView.findViewById(R.id.listview_foot_text).setVisibility(
				View.VISIBLE);
		footerAnimation.start();
	}

	/**
	 * 隐藏底部加载框
	 */
	final void b() {
		footerView.findViewById(R.id.listview_foot_more).setVisibility(
				View.GONE);
		footerView.findViewById(R.id.listview_foot_text).setVisibility(
				View.GONE);
		footerAnimation.stop();
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		listView = (ListView) findViewById(R.id.listView);
		footerView = getLayoutInflater().inflate(R.layout.listview_footview,
				null);
		footerAnimation = (AnimationDrawable) footerView.findViewById(
				R.id.listview_foot_more).getBackground();
		listView.addFooterView(footerView);
		b();
		if (getIntent() != null) {
			type = getIntent().getExtras().getInt("type", 0);
			merchantDetailBean = (PreferentialMercantDetailBean) getIntent()
					.getExtras().get("merchantDetailBean");
		}
		netHelper = new CommonNetHelper(this);

		// ListView keeps only one scroll listener, so whichever of this listener and the one set
		// in initPageView is installed last is the one that runs.
		listView.setOnScrollListener(new MerchantsScrollLoadListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void onDestroy() {
		// Logs an exit event for type 1 or type 2 only; the default type 0 logs nothing.
		super.onDestroy();
		// 退出
		if (1 == type) {
			TCAgent.onEvent(this, "10508", "特惠商户_其他门店_退出");
		} else if (2 == type) {
			TCAgent.onEvent(this, "10509", "特惠商户_周围商户_退出");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (type == otherType) {
			// In other-stores mode the title is set only when a merchant was passed; surrounding
			// mode sets it unconditionally.
			if (merchantDetailBean != null) {
				((TextView) findViewById(R.id.tvTitle)).setText("其他门店");
			}
		} else if (type == surroundingType) {
			((TextView) findViewById(R.id.tvTitle)).setText("周边商户");
		}
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Marks this as a first load, so the request shows the loading dialog rather than the
		// footer.
		loadState = 2;
		if (OtherPreferentialMerchantsActivity.TYPE_OTHERPREFERENTIALMERCHANT == type) {// 特惠商户商户其他门店
			TCAgent.onEvent(this, "10508", "特惠商户_其他门店_进入");
			requestOtherMerchantsNetData();
		} else if (OtherPreferentialMerchantsActivity.TYPE_SURROUNDINGMERCHANT == type) {// 特惠商户商户附近商户
			TCAgent.onEvent(this, "10509", "特惠商户_周围商户_进入");
			requestSurroundingMerchantsNetData();
		}
	}

	/**
	 * 请求获取其他门店列表
	 */
	public void requestOtherMerchantsNetData() {
		// Without a network an alert is shown and requestId is left unchanged, so no earlier reply
		// is invalidated.
		if (!CommonHelper.isNetworkAvailable(this)) {
			dialogTools.showOneButtonAlertDialog(
					getString(R.string.netfail_message), this, false);
		} else {
			if (loadState == 1) {// 加载更多
				a();
			} else {// 首次加载
				dialogTools.showModelessLoadingDialog();
			}
			// This is incremented before the merchant check, so any reply still pending for an
			// older id is ignored by response.
			requestId++;
			if (merchantDetailBean != null) {

				Map<String, String> signMap = new HashMap<String, String>();
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("authType", "md5");
				paramsMap.put("act", "api");
				paramsMap.put("st", "get_about_list");
				paramsMap.put("merchant_id", merchantDetailBean.merchantId);
				paramsMap.put("page", String.valueOf(pageNo));
				paramsMap.put("num", String.valueOf(pageSize));
				// The bybrand flag is the only parameter that differs from the
				// surrounding-merchants request.
				paramsMap.put("bybrand", "1");

				// The signature input is the sorted parameter string with a fixed suffix appended;
				// inserting at the end of an empty builder is the same as appending. "sign" is
				// added only after hashing, so it is not part of its own input.
				String signData = CommonHelper.sortParameters(
						OtherPreferentialMerchantsActivity.this, paramsMap);
				StringBuilder source = new StringBuilder();
				signData = source.insert(source.length(), signData).append(
						"YOUR_SIGN_SALT").toString();
				signData = MD5Encryptor.encrypt(signData);
				paramsMap.put("sign", signData);

				// The third argument carries requestId, which response later compares against its
				// last argument.
				netHelper.requestNetData(paramsMap, UrlUtils.getUrlFromMap(
						getApplicationContext(), "merchant_url"), requestId,
						"storedetails.txt", this, true);
			}
		}
	}

	/**
	 * 请求获取附近商户列表
	 */
	public void requestSurroundingMerchantsNetData() {
		// Same flow as requestOtherMerchantsNetData; the only difference is that the bybrand
		// parameter is not sent.
		if (!CommonHelper.isNetworkAvailable(this)) {
			dialogTools.showOneButtonAlertDialog(
					getString(R.string.netfail_message), this, false);
		} else {
			if (loadState == 1) {// 加载更多
				a();
			} else {// 首次加载
				dialogTools.showModelessLoadingDialog();
			}
			requestId++;
			if (merchantDetailBean != null) {

				Map<String, String> signMap = new HashMap<String, String>();
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("authType", "md5");
				paramsMap.put("act", "api");
				paramsMap.put("st", "get_about_list");
				paramsMap.put("merchant_id", merchantDetailBean.merchantId);
				paramsMap.put("page", String.valueOf(pageNo));
				paramsMap.put("num", String.valueOf(pageSize));

				String signData = CommonHelper.sortParameters(
						OtherPreferentialMerchantsActivity.this, paramsMap);
				StringBuilder source = new StringBuilder();
				signData = source.insert(source.length(), signData).append(
						"YOUR_SIGN_SALT").toString();
				signData = MD5Encryptor.encrypt(signData);
				paramsMap.put("sign", signData);

				netHelper.requestNetData(paramsMap, UrlUtils.getUrlFromMap(
						getApplicationContext(), "merchant_url"), requestId,
						"storedetails.txt", this, true);
			}
		}
	}

	@Override
	public void response(int type, Object message, int requestId,
			int outTimeType) {

		// Only the reply tagged with the latest requestId is handled. For example, if a second
		// request raised the id from 2 to 3, a late reply tagged 2 is dropped with no handler
		// message.
		if (this.requestId == outTimeType) {// 只处理最近一次请求的结果
			if (message == null) {
				handler.sendEmptyMessage(MSG_DATA_FAILED);
			} else {
				byte[] stringMessage = (byte[]) message;
				// Every angle bracket gets a trailing space before Html.fromHtml turns the body
				// into plain text, so "<a>" becomes "< a> ".
				String stringBuilder = new String(stringMessage).replace(">",
						"> ").replace("<", "< ");
				String str = Html.fromHtml(stringBuilder).toString();
				merchantsBean = (OtherPreferentialMerchantsBean) new OtherPreferentialMerchantsParser()
						.parse(str);
				if (merchantsBean != null) {

					if (merchantsBean.merchants != null
							&& merchantsBean.merchants.size() > 0) {
						// 过滤当前商户ID
						for (int i = merchantsBean.merchants.size() - 1; i >= 0; i--) {
							// Walking from the end means remove(i) shifts only entries already
							// checked. For example, [no id, current merchant, other] keeps index
							// 2, removes index 1 and then index 0, leaving only the other
							// merchant.
							OtherPreferentialMercantDetailBean bean = merchantsBean.merchants
									.get(i);
							if (TextUtils.isEmpty(bean.merchantId)) {
								merchantsBean.merchants.remove(i);
							} else if (TextUtils.equals(bean.merchantId,
									merchantDetailBean.merchantId)) {
								merchantsBean.merchants.remove(i);
							}
						}
						// If filtering emptied the page, it is reported like a page with no
						// merchants: the server message is kept and MSG_DATA_READY is sent.
						if (merchantsBean.merchants.size() > 0) {
							// Posting runs MerchantsAddRunnable on the handler's thread rather
							// than inside this callback.
							handler.post(new MerchantsAddRunnable(this));
						} else {
							this.message = merchantsBean.message;
							handler.sendEmptyMessage(MSG_DATA_READY);
						}
					} else {
						this.message = merchantsBean.message;
						handler.sendEmptyMessage(MSG_DATA_READY);
					}
				} else {
					// A body the parser could not turn into a bean is reported the same way as a
					// missing reply.
					handler.sendEmptyMessage(MSG_DATA_FAILED);
				}
			}
		}
	}

	/**
	 * Created with the activity itself; every result of response goes through it.
	 */
	Handler handler = new MerchantsHandler(this);

}
