/*
 * Shows a list of wealth-management products, filled first from a JSON copy cached in the
 * "productList" SharedPreferences and then from a network request. Both paths parse into a
 * ProductListBean and post it to selfhandler as a Message whose what is 1 with the bean as obj, or
 * what 0 when parsing failed or errcode is "001"; ProductListMessageHandler takes it from there.
 * requestData sends the request with tag 1, and response acts only on that tag: it decodes the
 * reply, caches good replies and posts the same kind of message. classifyProducts splits a product
 * list into on-sale, not-yet-on-sale, principal-guaranteed, high-yield and low-minimum buckets.
 */
package com.pingan.pinganhui.paservices.licai;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.adapter.PopupWindowAdapter;
import com.pingan.pinganhui.adapter.ProductListApdater;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.ComparatorProduct;
import com.pingan.pinganhui.bean.PopupDataBean;
import com.pingan.pinganhui.bean.ProductBean;
import com.pingan.pinganhui.bean.ProductListBean;
import com.pingan.pinganhui.common.MyApplication;
import com.pingan.pinganhui.json.JsonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LicaiProductActivity extends BaseActivity implements
		HttpDataHandler {

	// 默认产品收益率
	public static final double PRODUCT_RATE = 4.5;
	// 默认产品金额
	public static final int PRODUCT_AMOUNT = 50000;
	
	TextView titleView;
	
	// 筛选弹出框
	PopupWindow popupWindow = null;
	
	// 筛选弹出框列表
	protected ListView list = null;
	protected ListView productListView = null;
	
	// 理财周期、预期收益图片
	protected ImageView financialPeriodImg = null,
			expectedReturnRateImg = null;
	
	// 弹出框父控件
	protected LinearLayout popupwindowparent = null;
	
	TextView netWarningView = null;

	TextView emptyWarningView = null;

	protected ProductListApdater productListApdater = null;
	
	protected PopupWindowAdapter aPopupWindowAdapter = null;
	
	protected SharedPreferences preferences;
	
	protected List<PopupDataBean> popupList = null;
	
	// 理财产品列表
	ProductListBean productListBean = new ProductListBean();
	
	protected List<ProductBean> productListBeans;
	
	private final int pageType = 1;

	// 理财周期比较器
	protected ComparatorProduct periodDecComparator;
	
	protected ComparatorProduct periodDescComparator;
	
	protected ComparatorProduct rateDecCompatator;
	
	protected ComparatorProduct rateDescCompatator;
			
	final String logTag = "TAG";

	protected List<ProductBean> beans = new ArrayList<ProductBean>();
	// 在售产品
	protected List<ProductBean> beansOnSell = new ArrayList<ProductBean>();
	// 未开售产品
	protected List<ProductBean> beansBook = new ArrayList<ProductBean>();
	// 保本产品
	protected List<ProductBean> beansBreakEven = new ArrayList<ProductBean>();
	// 高收益产品
	protected List<ProductBean> beansHighYield = new ArrayList<ProductBean>();
	// 低起购金额产品
	protected List<ProductBean> beansLow = new ArrayList<ProductBean>();
	
	protected boolean isFDown = true;
	
	protected boolean isEDown = true;
	
	String currentFilter = "";
	
	int selectedPosition = -1;
	
	long lastRequestTime = 0;
	
	/**
	 * Built on the thread that constructs the activity, so messages posted from response and
	 * loadCachedProductList, and the delayed InitDataRunnable, are all handled on that thread's
	 * looper.
	 */
	protected Handler selfhandler = new Handler(new ProductListMessageHandler(this));

	// 按在售、保本、收益率、起购金额将产品分类
	void classifyProducts(List<ProductBean> products) {
		// Null or empty input returns before anything is cleared, so the buckets keep the previous
		// classification rather than going empty.
		if (products != null && products.size() != 0) {
			if (beansOnSell != null) {
				beansOnSell.clear();
			}
			if (beansBook != null) {
				beansBook.clear();
			}
			if (beansBreakEven != null) {
				beansBreakEven.clear();
			}
			if (beansHighYield != null) {
				beansHighYield.clear();
			}
			if (beansLow != null) {
				beansLow.clear();
			}
			for (int index = 0; index < products.size(); index++) {
				ProductBean bean = products.get(index);
				// Each product goes into exactly one of beansOnSell or beansBook, chosen by
				// ComparatorProduct.compareDate on its start value. The three checks below are
				// independent, so one product can sit in several buckets: rate 4.5, amount 50000
				// and type 1 lands in break-even, high-yield and low at once.
				if (ComparatorProduct.compareDate(bean.start)) {
					beansOnSell.add(bean);
				} else {
					beansBook.add(bean);
				}
				// Types 0 and 1 are the two principal-guaranteed kinds that the detail screen
				// labels; type 2 is not guaranteed.
				if (bean.type <= 1) {
					beansBreakEven.add(bean);
				}
				// Double.compare >= 0 makes the threshold inclusive, so a rate of exactly 4.5
				// counts as high yield.
				if (Double.compare(bean.rate, PRODUCT_RATE) >= 0) {
					beansHighYield.add(bean);
				}
				if (bean.amount <= PRODUCT_AMOUNT) {
					beansLow.add(bean);
				}
			}
		}
	}

	// 初始化列表并读取缓存的产品数据
	void loadCachedProductList() {
		// The adapter is bound to a fresh empty list before any data arrives, so the list view has
		// an adapter even when no cache exists.
		productListBean.list = new ArrayList<ProductBean>();
		productListApdater = new ProductListApdater(this, productListBean.list, true);
		productListView.setAdapter(productListApdater);
		preferences = getSharedPreferences("productList", Context.MODE_PRIVATE);
		String cachedJson = preferences.getString("productList", "");
		// With nothing cached no message is sent at all, and the screen depends on requestData for
		// its first data.
		if (!TextUtils.isEmpty(cachedJson)) {
			ProductListBean cachedBean = null;
			try {
				cachedBean = JsonUtil.fromJson(cachedJson, ProductListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A parse failure or errcode "001" leaves what at its default 0, the same code
			// response uses for a failed request.
			Message msg = new Message();
			if (cachedBean != null && !"001".equals(cachedBean.errcode)) {
				msg.what = 1;
				msg.obj = cachedBean;
			}
			selfhandler.sendMessage(msg);
		}
	}

	/**
	 * Fills the four sort comparator fields from ComparatorProduct factories; the fields start
	 * null, so this has to run before any of them is used.
	 */
	void initComparators() {
		rateDescCompatator = ComparatorProduct.rateDesc();
		rateDecCompatator = ComparatorProduct.rateDec();
		periodDescComparator = ComparatorProduct.periodDesc();
		periodDecComparator = ComparatorProduct.periodDec();
	}

	void requestData() {
		// Both warnings are hidden first so a retry clears the old state; without a network the
		// net warning comes back and no request is sent.
		netWarningView.setVisibility(View.GONE);
		emptyWarningView.setVisibility(View.GONE);
		if (!CommonHelper.isNetworkAvailable(this)) {
			dialogTools.showOneButtonAlertDialog(getString(R.string.NetWarningInfo), this, false);
			netWarningView.setVisibility(View.VISIBLE);
		} else {
			dialogTools.showModelessLoadingDialog();
			JSONObject request = new JSONObject();
			// If put throws, the request still goes out with whichever fields were set before the
			// exception.
			try {
				request.put("biztype", "RequestProductList");
				request.put("deviceid", MyApplication.getDeviceId(this));
				request.put("devicetoken", MyApplication.getDeviceToken(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String requestJson = request.toString();
			// Tag 1 is the outTag that response checks, so a different tag here would leave the
			// reply unhandled.
			new CommonNetHelper(this).requestNetData(requestJson,
					UrlUtils.getUrlFromMap(getApplicationContext(), "licai_product_url"), 1, "", this);
		}
	}
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.licai_product_list;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		titleView = (TextView)findViewById(R.id.layout_clicktiltle_root_tiltle);
		titleView.setText("理财产品速递");
		findViewById(R.id.layout_title_edit).setVisibility(View.VISIBLE);
		((ImageView)findViewById(R.id.layout_title_edit_detdlie_img))
				.setBackgroundResource(R.drawable.layer_iocn_solid_star);
		findViewById(R.id.layout_title_edit_detdlie_img).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.layout_title_edit_detdlie_text)).setText("我的收藏");
		findViewById(R.id.layout_title_edit_detdlie).setVisibility(View.VISIBLE);
		financialPeriodImg = (ImageView)findViewById(R.id.layout_levelmiddle_period_img);
		expectedReturnRateImg = (ImageView)findViewById(R.id.layout_levelmiddle_income_img);
		netWarningView = (TextView) findViewById(R.id.actcount_warning);
		emptyWarningView = (TextView) findViewById(R.id.empty_warning);
		productListView = (ListView) findViewById(R.id.product_listview);
		popupwindowparent = (LinearLayout) findViewById(R.id.all_popupwindow);
		View popupwinview = getLayoutInflater().inflate(R.layout.layout_popupwindow, null, false);
		// The popup covers the whole screen; only the inner dialog_box is narrowed below, and the
		// outer parent view gets the touch listener.
		popupWindow = new PopupWindow(popupwinview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.update();
		list = (ListView) popupwinview.findViewById(R.id.popuplistview);
		RelativeLayout relativeLayoutDlg = (RelativeLayout) popupwinview.findViewById(R.id.dialog_box);
		// Converts the 204 dp dialog width to pixels, rounding to nearest: density 2.0 gives
		// 204*2+0.5 = 408.5, which the cast turns into 408.
		float density = mDisplayMetrics.density;
		@SuppressWarnings("deprecation")
		LayoutParams params = new LayoutParams((int) (density*204+0.5f), LayoutParams.WRAP_CONTENT);
		relativeLayoutDlg.setLayoutParams(params);
		PopupDataBean bean1 = new PopupDataBean();
		popupList = bean1.getInitList();
		aPopupWindowAdapter = new PopupWindowAdapter(this, popupList);
		RelativeLayout aLayout = (RelativeLayout) popupwinview;
		aLayout.findViewById(R.id.parent).setOnTouchListener(new DismissPopupTouchListener(this));
		list.setAdapter(aPopupWindowAdapter);
		list.setOnItemClickListener(new PopupItemClickListener(this));
		// Initial loading is deferred 500 ms through selfhandler, so it runs on a later pass of
		// the message loop, after every view above exists.
		selfhandler.postDelayed(new InitDataRunnable(this), 500);
	}
	
	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		// The headers post 100/101; ProductListMessageHandler sorts the shown list and toggles
		// the arrows.
		findViewById(R.id.layout_level_period).setOnClickListener(new PeriodSortClickListener(this));
		findViewById(R.id.layout_level_income).setOnClickListener(new RateSortClickListener(this));
		productListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if(productListApdater!=null && productListBeans!=null) {
					// Tells the adapter the end is reached once the last visible row reaches the
					// size of productListBeans: first 10, 8 visible and 18 products gives 18 >=
					// 18, so true.
					productListApdater.setScrolling((visibleItemCount + firstVisibleItem) >= productListBeans.size());
				}
			}
		});
		// The row position indexes beans, the list the adapter shows.
		productListView.setOnItemClickListener(new ProductItemClickListener(this));
		productListView.setOnTouchListener(new NoOpTouchListener(this));
		netWarningView.setOnClickListener(this);
		netWarningView.setVisibility(View.GONE);
		emptyWarningView.setVisibility(View.GONE);
		findViewById(R.id.layout_title_edit).setOnClickListener(new ShowPopupClickListener(this));
		// This replaces the listener set on netWarningView a few lines above, so a tap on the net
		// warning goes to RefreshClickListener.
		netWarningView.setOnClickListener(new RefreshClickListener(this));
		findViewById(R.id.layout_title_edit_detdlie).setOnClickListener(new OpenFocusClickListener(this));
		super.initPageViewListener();
	}

	@Override
	protected void process(Bundle bundle) {
		
	}

	@Override
	public void response(int status, Object data, int statusCode, int outTag) {
		super.response(status, data, statusCode, outTag);
		if(outTag == 1) {
			// The reply body arrives Base64-encoded; the decoded bytes become a String in the
			// platform default charset.
			byte[] html = Base64.decode((byte[])data, Base64.DEFAULT);
			String responseJson = new String(html);
			// This local shadows the productListBeans field, which this method leaves untouched.
			ProductListBean productListBeans = null;
			try {
				productListBeans = JsonUtil.fromJson(responseJson, ProductListBean.class);
			}catch (Exception e) {
				e.printStackTrace();
			}
			boolean error = productListBeans == null || "001".equals(productListBeans.errcode);
			// The raw response is cached only when it parsed and errcode is not "001", so an
			// error response leaves the previous cache in place.
			if (!error) {
				preferences = getSharedPreferences("productList", Context.MODE_PRIVATE);
				String date = new Date().toLocaleString();
				preferences.edit().putString("productList", responseJson).commit();
				// Each value is committed separately; currentTime records when the cache was
				// written, as a locale-formatted string.
				preferences.edit().putString("currentTime", date).commit();
			}
			Message msg = new Message();
			if (!error) {
				msg.what = 1;
				msg.obj = productListBeans;
			} else {
				msg.what = 0;
			}
			selfhandler.sendMessage(msg);
		}
	}

	@Override
	public void showNetWarningInfo() {
		// The warning appears only while the field productListBeans is null or empty, so products
		// already on screen keep it hidden after a failed refresh.
		if (productListBeans == null || productListBeans.size() == 0) {
			netWarningView.setVisibility(View.VISIBLE);
			emptyWarningView.setVisibility(View.GONE);
			super.showNetWarningInfo();
		}
	}
}
