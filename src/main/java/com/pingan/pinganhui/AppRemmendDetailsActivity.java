/*
 * Shows one recommended app's details for the sid and appid passed in the intent extras. With an
 * sid it requests details directly; without one, requestAppInit's reply supplies an sid and
 * triggers requestAppDetails. The details reply becomes an AppRemmendDetailsBean that is handed to
 * AppDetailsReadyRunnable on the UI handler; failures are sent as msgFailure. A requestId counter
 * filters stale replies, and a minute-tick receiver clears the page and restarts from
 * requestAppInit an hour after the last details request.
 */
package com.pingan.pinganhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.common.view.MyGallery;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.AppRemmendDetailsBean;
import com.pingan.pinganhui.parser.AppRemmendDetailsParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用详情页
 */
public class AppRemmendDetailsActivity extends BaseActivity implements View.OnClickListener, HttpDataHandler {
	public static final int TYPE_INIT = 1;// 初始化网络请求
	public static final int TYPE_DETAIL = 2;// 详情

	AppRemmendDetailsBean details;
	String[] images;

	private CommonNetHelper netHelper;
	private final int msgSuccess = 1111;
	private final int msgFailure = 1112;
	private final int typeInit = AppRemmendDetailsActivity.TYPE_INIT;

	/**
	 * Incremented before each init or details request; response acts on a reply only when its mode
	 * still equals this value.
	 */
	int requestId = 20000;
	boolean isFirstLoad = false;
	private String sid, appId3;

	private int requestType = 0;

	MyGallery gallery;

	AppScreenshotAdapter adapter;
	
	/**
	 * Starts at -1 and is updated only by requestAppDetails, not by requestAppInit.
	 */
	long lastRequestTime = -1l;
	private final long refreshInterval = 3600l * 1000 * 1000 * 1000;

	/**
	 * 将字节数格式化为 B/KB/MB
	 */
	static String formatFileSize(int size) {
		// Picks the largest unit the size reaches and keeps one decimal: 500 gives "500.0B", 1536
		// gives 1536/1024 = "1.5KB", 2097152 gives "2.0MB". Negative sizes fall to the B branch,
		// and String.format uses the default locale's decimal mark.
		if (size >= 1048576) {
			return String.format("%.1f", size * 1.0 / 1048576.0) + "MB";
		} else if (size >= 1024) {
			return String.format("%.1f", size * 1.0 / 1024.0) + "KB";
		} else {
			return String.format("%.1f", size * 1.0) + "B";
		}
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.app_details;
	}

	@Override
	protected void initPageView() {
		super.initPageView();

		findViewById(R.id.head_rightBT).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.head_text)).setText("应用详情");
		gallery = (MyGallery)findViewById(R.id.gallery_image);

		netHelper = new CommonNetHelper(this);
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();

		findViewById(R.id.btn_stretch).setOnClickListener(new AppDetailsExpandClickListener(this));
		findViewById(R.id.llDesHover).setOnClickListener(new AppDetailsCollapseClickListener(this));
		findViewById(R.id.tvDownload).setOnClickListener(new AppDetailsDownloadClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Uses the same appId3 test under which process registered the receiver; unregistering a
		// receiver that was never registered throws IllegalArgumentException.
		if (!TextUtils.isEmpty(appId3)) {
			this.unregisterReceiver(timeTickReceiver);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void process(Bundle param) {
		if (getIntent() != null) {
			sid = getIntent().getExtras().getString("sid");
			appId3 = getIntent().getExtras().getString("appid");

			// An empty or missing appid leaves the page blank: nothing is requested and no
			// receiver is registered.
			if (!TextUtils.isEmpty(appId3)) {
				if (!TextUtils.isEmpty(sid)) {
					requestAppDetails();
				} else {
					requestAppInit();
				}
				
				IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
				this.registerReceiver(timeTickReceiver, intentFilter);
			}
		}
	}

	/**
	 * 初始化应用程序
	 */
	public void requestAppInit() {
		boolean res = CommonHelper.isNetworkAvailable(this);
		if (!res) {
			dialogTools.showOneButtonAlertDialog(getString(R.string.str_alert_network),
					this, false);
		} else {
			// 展示动画框
			dialogTools.showModelessLoadingDialog();

			requestId++;

			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = tm.getSubscriberId();

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("imei", CommonHelper.getDeviceId(getApplicationContext()));
			map.put("imsi", imsi);
			map.put("sdk", String.valueOf(android.os.Build.VERSION.SDK));
			WindowManager wm = (WindowManager) getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int screen_width = display.getWidth();
			int screen_height = display.getHeight();
			map.put("screen", screen_width + "*" + screen_height);
			map.put("terminal", "android-phone");
			map.put("versionname", "1.0.0");
			map.put("buildversion", "1.0.0");
			map.put("versioncode", "100");
			map.put("phonename", "");
			map.put("channel", "");

			requestType = this.typeInit;

			netHelper.requestNetData(map, UrlUtils.getUrlFromMap(
					getApplicationContext(), "url_appremmend_init"),
					requestId, "url_appremmend_init.txt", this, true);
		}
	}

	/**
	 * 获取应用详情
	 */
	public void requestAppDetails() {
		boolean res = CommonHelper.isNetworkAvailable(this);
		if (!res) {
			dialogTools.showOneButtonAlertDialog(getString(R.string.str_alert_network),
					this, false);
		} else {
			// 展示动画框
			dialogTools.showModelessLoadingDialog();

			requestId++;

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("sid", sid);
			map.put("appid", appId3);
			
			// Stamped here, so the hourly refresh is measured from the last details request rather
			// than from init.
			lastRequestTime  = System.nanoTime();

			requestType = AppRemmendDetailsActivity.TYPE_DETAIL;

			netHelper.requestNetData(map, UrlUtils.getUrlFromMap(
					getApplicationContext(), "url_appremmend_detals"),
					requestId, "url_appremmend_detals.txt", this, true);
		}
	}

	@Override
	public void response(int cacheState, Object map, int urlId, int mode) {
		super.response(cacheState, map, urlId, mode);

		// Replies whose mode no longer equals requestId are ignored; this method never dismisses
		// the loading dialog.
		if ( (this.requestId == mode)) {

			if ((map == null)) {
				handler.sendEmptyMessage(msgFailure);
			} else {
				// Init reply: an "error" of "0" with an sid that is neither empty nor the text
				// "null" chains into requestAppDetails; otherwise only a non-"0" error or bad JSON
				// posts msgFailure.
				if (requestType == this.typeInit) {
					byte[] bytes = (byte[]) map;
					String jsonString = new String(bytes);
					try {
						JSONObject mainObj = new JSONObject(jsonString);

						String response = mainObj.optString("error");
						if ("0".equals(response)) {
							sid = mainObj.optString("sid");

							if (!TextUtils.isEmpty(sid)
									&& !TextUtils.equals("null", sid)) {
								requestAppDetails();
							}
						} else {
							handler.sendEmptyMessage(msgFailure);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(msgFailure);
					}
				}
				else if (requestType == AppRemmendDetailsActivity.TYPE_DETAIL) {
					byte[] bytes = (byte[]) map;
					String jsonString = new String(bytes);

					// A null parse result or an error field other than "0" posts msgFailure;
					// success hands the bean to AppDetailsReadyRunnable through the handler.
					details = (AppRemmendDetailsBean) new AppRemmendDetailsParser().parse(jsonString);

					if (details != null && "0".equals(details.error)) {
						handler.post(new AppDetailsReadyRunnable(this));
					} else {
						handler.sendEmptyMessage(msgFailure);
					}
				}
			}
		}
	}
	
	Handler handler = new Handler(new AppDetailsMessageHandler(this));

	boolean isRefreshing = false;
	TimeTickReceiver timeTickReceiver = new AppRemmendDetailsActivity.TimeTickReceiver(this);
	
	public static class TimeTickReceiver extends BroadcastReceiver {
		final AppRemmendDetailsActivity activity;

		public TimeTickReceiver(final AppRemmendDetailsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
				long currentRequestTime = System.nanoTime();
				// Uses the same hourly test as the list screen. lastRequestTime moves only when
				// requestAppDetails sends, so if the init step fails, the check keeps passing and
				// init is retried every minute.
				if ((currentRequestTime - activity.lastRequestTime) >= activity.refreshInterval) {
					// Drops the screenshot data and blanks the icon and text fields, so old
					// details are not shown while the reload runs.
					activity.images = null;
					
					if (activity.adapter != null) {
						activity.adapter.notifyDataSetChanged();
					}
					
					activity.findViewById(R.id.img_app).setBackgroundResource(R.drawable.img_load_default);
					((TextView) activity.findViewById(R.id.app_name)).setText("");
					((TextView) activity.findViewById(R.id.app_size)).setText("");
					((TextView) activity.findViewById(R.id.app_version)).setText("");
					((TextView) activity.findViewById(R.id.app_number)).setText("");
					((TextView) activity.findViewById(R.id.app_detail)).setText("");

					// A reload always starts from requestAppInit, fetching a fresh sid even if one
					// is already held.
					activity.requestAppInit();
				}
			}
		}
	}

}
