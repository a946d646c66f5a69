/*
 * Shows a paged list of recommended apps, fetched in a chain. The reply to requestAppInit's
 * device-details request supplies a session id (sid) that triggers requestAppList. The parsed
 * AppRemmendBean from that reply goes to AppRemmendLoadRunnable on the UI handler. A download
 * reply triggers requestAppCallback and opens the returned file path. Requests share one requestId
 * counter and one requestType field, and a minute-tick receiver restarts the chain hourly.
 */
package com.pingan.pinganhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.base.BaseNavigateActivity;
import com.pingan.pinganhui.bean.AppRemmendBean;
import com.pingan.pinganhui.parser.AppRemmendParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用推荐
 */
public class AppRemmendActivity extends BaseNavigateActivity implements HttpDataHandler {
	public static final int TYPE_INIT = 1;// 初始化网络请求
	public static final int TYPE_LIST = 2;// 应用列表网络请求
	public static final int TYPE_DOWNLOAD = 3;// 下载网络请求

	ArrayList<AppRemmendBean.AppRemmendDetailBean> apps = new ArrayList<AppRemmendBean.AppRemmendDetailBean>();
	ListView listView;
	AppRemmendAdapter adapter;
	AppRemmendBean appRemmendBean;

	private CommonNetHelper netHelper;
	private final int typeInit = AppRemmendActivity.TYPE_INIT;
	private final int typeList = AppRemmendActivity.TYPE_LIST;
	/**
	 * Set just before each counted request is sent; as a single field, it means a newer request
	 * changes how any later reply is parsed.
	 */
	private int requestType = 0;
	private final int msgSuccess = 1111;
	private final int msgFailure = 1112;
	private final int typeDownloadInit = 1;
	/**
	 * A value of 1 shows the spinner in the list footer during requestAppList; any other value,
	 * such as the 2 set by process and the tick receiver, shows the modeless loading dialog.
	 */
	int loadMode = 2;
	/**
	 * Incremented before each init, list or download request and sent as that request's id;
	 * response acts on a reply only when its mode still equals this counter.
	 */
	int requestId = 20000;

	private View footerView;

	private String sid;

	public boolean isOneStart = true;
	boolean isFirstLoad = true;

	long lastRequestTime = -1l;
	/**
	 * One hour in System.nanoTime units: 3600 s × 1000 × 1000 × 1000 = 3,600,000,000,000 ns.
	 */
	private final long refreshInterval = 3600l * 1000 * 1000 * 1000;
	
	private String downloadId;
	String appId2;
	private AnimationDrawable loadingAnimation2;

	@Override
	protected int initPageLayoutID() {
		return R.layout.main;
	}

	@Override
	protected void initPageView() {
		super.initPageView();

		listView = (ListView) findViewById(R.id.lvRecently);

		footerView = getLayoutInflater().inflate(R.layout.group_footer, null);
		loadingAnimation2 = (AnimationDrawable) footerView.findViewById(R.id.ivLoad).getBackground();

		listView.addFooterView(footerView);
		
		updateUserInfo();

		netHelper = new CommonNetHelper(this);

		listView.setOnScrollListener(new AppRemmendScrollListener(this));
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();

		listView.setOnItemClickListener(new AppRemmendItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		this.unregisterReceiver(timeTickReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void process(Bundle param) {
		super.process(param);

		loadMode = 2;
		requestAppInit();
		
		// The system broadcasts ACTION_TIME_TICK every minute, so TimeTickReceiver checks for a
		// refresh once a minute while registered; onDestroy unregisters it.
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
		this.registerReceiver(timeTickReceiver, intentFilter);
	}

	/**
	 * 初始化应用程序
	 */
	public void requestAppInit() {
		// With no network, an alert is shown and nothing is sent, so requestId, requestType and
		// lastRequestTime stay unchanged.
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
			lastRequestTime  = System.nanoTime();
			netHelper.requestNetData(map, UrlUtils.getUrlFromMap(
					getApplicationContext(), "url_appremmend_init"),
					requestId, "url_appremmend_init.txt", this, true);
		}
	}

	/**
	 * 获取应用列表
	 */
	public void requestAppList() {
		boolean res = CommonHelper.isNetworkAvailable(this);
		if (!res) {
			dialogTools.showOneButtonAlertDialog(getString(R.string.str_alert_network),
					this, false);
		} else {
			// 展示动画框
			if (loadMode == 1) {
				footerView.findViewById(R.id.ivLoad).setVisibility(View.VISIBLE);
				footerView.findViewById(R.id.llProgressLoad).setVisibility(View.VISIBLE);
				loadingAnimation2.start();
			} else {
				dialogTools.showModelessLoadingDialog();
			}
			requestId++;

			HashMap<String, String> map = new HashMap<String, String>();
			// sid comes from the init reply, and response calls this method only once sid is
			// non-empty and not the text "null".
			map.put("sid", sid);
			map.put("sort", "download");
			map.put("load", "cate_finance_pingan");
			map.put("page", String.valueOf(page));
			map.put("pageSize", String.valueOf(pageSize));

			requestType = this.typeList;

			netHelper.requestNetData(map, UrlUtils.getUrlFromMap(
					getApplicationContext(), "url_appremmend_list"),
					requestId, "url_appremmend_list.txt", this, true);
		}
	}
	
	public void requestAppDownload(){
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
			map.put("appid", appId2);

			requestType = AppRemmendActivity.TYPE_DOWNLOAD;

			netHelper.requestNetData(map, UrlUtils.getUrlFromMap(
					getApplicationContext(), "url_appremmend_download"),
					requestId, "url_appremmend_download.txt", this, true);
		}
	}
	
	/**
	 * 下载回调
	 */
	public void requestAppCallback() {
		// Reports a download to the server; it shows no loading dialog and leaves requestType
		// unchanged.
		boolean res = CommonHelper.isNetworkAvailable(this);
		if (!res) {
			dialogTools.showOneButtonAlertDialog(getString(R.string.str_alert_network),
					this, false);
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("sid", sid);
			map.put("appid", appId2);
			map.put("downloadid", downloadId);

			// Sent with id 0 instead of requestId. Because requestId starts at 20000 and is only
			// incremented, this reply fails the mode check in response and is not processed.
			netHelper.requestNetData(map, UrlUtils.getUrlFromMap(
					getApplicationContext(), "url_appremmend_download_callback"),
					0, "url_appremmend_download_callback.txt", this, true);
		}
	}

	int page = 1;
	int offset = 0;
	int pageSize = 15;

	@Override
	public void response(int cacheState, Object map, int urlId, int mode) {
		super.response(cacheState, map, urlId, mode);

		// Dismissed for every reply, including replies dropped by the id check below.
		dialogTools.dismissLoadingdialog();

		// Example: requestAppInit sends with id 20001, then a refresh sends 20002. A late reply
		// with mode 20001 is then ignored.
		if ( (this.requestId == mode) ) {

			if ((map == null)) {
				handler.sendEmptyMessage(msgFailure);
			} else {
				
				if (requestType == this.typeInit) {
					byte[] bytes = (byte[]) map;
					String jsonString = new String(bytes);

					try {
						JSONObject mainObj = new JSONObject(jsonString);

						String response = mainObj.optString("error");
						// An "error" value of "0" means success; any other value is reported as
						// a failure.
						if ("0".equals(response)) {
							sid = mainObj.optString("sid");

							// optString gives "" for a missing sid and the text "null" for a JSON
							// null. In either case no list request is sent and no failure message
							// is posted.
							if (!TextUtils.isEmpty(sid)
									&& !TextUtils.equals("null", sid)) {
								requestAppList();
							}
						} else {
							handler.sendEmptyMessage(msgFailure);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(msgFailure);
					}
				} else if (requestType == this.typeList) {
					byte[] bytes = (byte[]) map;
					String jsonString = new String(bytes);

					appRemmendBean = (AppRemmendBean) new AppRemmendParser().parse(jsonString);

					if (appRemmendBean != null) {
						if (appRemmendBean.apps != null && appRemmendBean.apps.size()>0) {
							handler.post(new AppRemmendLoadRunnable(this));
						}
						else {
							handler.sendEmptyMessage(msgFailure);
						}
					}
				} 
				else if (requestType == AppRemmendActivity.TYPE_DOWNLOAD) {
					byte[] bytes = (byte[]) map;
					String jsonString = new String(bytes);

					try {
						JSONObject mainObj = new JSONObject(jsonString);

						String response = mainObj.optString("error");
						if ("0".equals(response)) {
							JSONObject dataObject = mainObj.optJSONObject("data");
							if (dataObject != null) {
								String filepath = dataObject.optString("filepath");
								downloadId = dataObject.optString("downloadid");
								// The callback is sent before the file path is checked, so it goes
								// out even when filepath is empty; it carries the downloadId just
								// stored.
								requestAppCallback();
								// Only a path other than "" or the text "null" is opened, through
								// an ACTION_VIEW intent that the system resolves to a handling
								// app.
								if (!TextUtils.isEmpty(filepath)
										&& !TextUtils.equals("null", filepath)) {
									Intent intent = new Intent();
									intent.setAction("android.intent.action.VIEW");
									Uri content_url = Uri.parse(filepath);
									intent.setData(content_url);
									startActivity(intent);
									
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(msgFailure);
					}
				} 
			}
		}
	}

	/**
	 * Failure messages go to AppRecommendMessageHandler. The Handler binds to the looper of the
	 * thread constructing the activity, which is the main thread.
	 */
	Handler handler = new Handler(new AppRecommendMessageHandler(this));

	boolean isRefreshing = false;

	final void updateUserInfo() {
		footerView.findViewById(R.id.ivLoad).setVisibility(View.GONE);
		footerView.findViewById(R.id.llProgressLoad).setVisibility(View.GONE);
		loadingAnimation2.stop();
	}

	TimeTickReceiver timeTickReceiver = new AppRemmendActivity.TimeTickReceiver(this);
	
	public static class TimeTickReceiver extends BroadcastReceiver {
		final AppRemmendActivity activity;

		public TimeTickReceiver(final AppRemmendActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
				long currentRequestTime = System.nanoTime();
				// Passes once at least refreshInterval has elapsed since the last init request.
				// Because a successful requestAppInit stamps lastRequestTime again, the next
				// reload waits another hour. With no network the stamp is not updated, so the
				// check passes again on the next tick.
				if ((currentRequestTime - activity.lastRequestTime) >= activity.refreshInterval) {
					activity.page = 1;
					activity.offset = 0;
					activity.pageSize = 15;
					activity.apps.clear();
					
					if (activity.adapter != null) {
						activity.adapter.notifyDataSetChanged();
					}
					
					activity.loadMode = 2;
					activity.requestAppInit();
				}
			}
		}
	}
}
