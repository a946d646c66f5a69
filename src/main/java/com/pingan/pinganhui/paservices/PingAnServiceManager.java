/*
 * Single-instance holder of the user's "my services" list and gateway for the service requests.
 * The list is read lazily as Gson JSON from a private SharedPreferences file, kept in memory,
 * changed in place by add and remove, and written back whole by save; the same file holds
 * per-service usage counts keyed by enum name. Every server request goes through processRequest,
 * which sends only while a user is logged in and otherwise asks a WithLogin context to log in.
 * startServiceActivity enforces the login flag, then counts and reports the use before launching.
 */
package com.pingan.pinganhui.paservices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pingan.common.common.DialogTools;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.base.WithLogin;
import com.pingan.pinganhui.bean.UserBean;
import com.pingan.pinganhui.common.MyApplication;
import com.pingan.pinganhui.common.UserInfoCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平安服务的管理器, 负责管理服务的列表信息
 */
public enum PingAnServiceManager {

	INSTANCE;

	/**
	 * Sent after added services are merged locally, so screens showing the list can reload.
	 */
	public static final String BROADCAST_ACTION_SERVICE_REFRESH = "com.pingan.pinganhui.BROADCAST_ACTION_SERVICE_REFRESH";

	private static final int MODE = Context.MODE_PRIVATE;

	private static final String PINGAN_SERVICES_NAME = "PINGAN_SERVICES_NAME";

	private static final String SHARED_PREFERENCES_NAME = "com.pingan.pinganhui.paservices.PingAnServiceManager";

	private Gson gson = new Gson();

	/**
	 * In-memory cache, null until getMyPingAnServices first loads it. While it is set, the stored
	 * JSON is not read again.
	 */
	List<PingAnService> myPingAnServices;

	private PingAnServiceManager() {
	}

	/**
	 * 产生网络请求的参数
	 * 
	 * @param userInfo 用户信息
	 */
	private Map<String, String> createParamMaps(final UserBean userInfo) {
		// uid is put first and the caller's params are added on top in processRequest, so a caller
		// key named uid would replace it.
		final Map<String, String> map = new HashMap<String, String>();
		map.put("uid", userInfo.getMemberId());
		return map;
	}

	/**
	 * 获取服务的使用次数
	 * @param context
	 * @param service
	 */
	private int getMyServicesCounts(final Context context, final PingAnService service) {
		// Number of uses not yet reported; 0 when none is stored.
		return getSharedPreferences(context).getInt(service.name(), 0);
	}

	/**
	 * 获得JSON数组形式的serviceid字符串
	 * 
	 * @param services 要获取ID的服务
	 */
	private String getServiceIdString(final Collection<PingAnService> services) {
		// Builds a JSON array of quoted ids, e.g. WLT_FILL_CALLS and LIFE_NEWS give ["101","305"].
		// An empty collection gives "[]", and the order follows the collection's iteration.
		final StringBuilder sbuilder = new StringBuilder();
		sbuilder.append("[");
		boolean first = true;
		for (final PingAnService service : services) {
			if (!first) {
				sbuilder.append(",");
			}

			sbuilder.append("\"");
			sbuilder.append(service.getServiceId());
			sbuilder.append("\"");
			first = false;
		}
		sbuilder.append("]");
		return sbuilder.toString();
	}

	
	private SharedPreferences getSharedPreferences(final Context context) {
		return context.getSharedPreferences(SHARED_PREFERENCES_NAME, MODE);
	}

	/**
	 * 解析返回数据, statusCode为0000时返回结果, 否则返回null
	 * @param bytes 返回的json数据
	 */
	final JSONObject getSuccessResult(final Object bytes) {
		// Expects the raw reply as a byte[], decoded with the platform default charset. Null
		// input, unparsable JSON, and any statusCode other than "0000" all give null.
		if (bytes != null) {
			final String jsonstr = new String((byte[]) bytes);
			try {
				final JSONObject result = new JSONObject(jsonstr);
				if ("0000".equals(result.optString("statusCode"))) {
					return result;
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private void processRequest(final ServiceResponseHandler callback, final Context context,
			Map<String, String> params, final String url) {
		// Plain requests pass false as the encryption flag to CommonNetHelper; only
		// requestForMyServices passes true.
		processRequest(callback, context, params, url, false);
	}
	
	private void processRequest(final ServiceResponseHandler callback, final Context context,
			Map<String, String> params, final String url, boolean needEncrypt) {
		// When logged out, nothing is sent and the callback is never handed to a network helper.
		final UserInfoCommon userCommon = UserInfoCommon.getInstance(context);
		if (userCommon.isLogined()) {// 登陆了才能处理
			final UserBean userInfo = (UserBean) userCommon.getUserInfo();
			final Map<String, String> paramMaps = createParamMaps(userInfo);

			paramMaps.putAll(params);
			new CommonNetHelper(callback).requestNetData(paramMaps, url, 0, null, MyApplication.instance, needEncrypt);
		}
		else {
			if (context instanceof WithLogin) {
				((WithLogin) context).requestLogin();
			}
		}	
	}

	/**
	 * 保存服务使用次数
	 * @param context
	 * @param service
	 * @param count
	 */
	final synchronized void saveMyServiceCounts(final Context context, final PingAnService service, final int count) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putInt(service.name(), count);
		editor.commit();
	}
	
	
	private void startActivity(final Context context, final Intent intent, final PingAnService service) {
		if (UserInfoCommon.getInstance(context).isLogined()) {
			// Only use while logged in is counted. The stored count holds uses not yet sent
			// and is sent as a total. It is reset to 0 when the report is sent; on failure the
			// sent total is added back and keeps growing until a later report succeeds.
			int count = getMyServicesCounts(context, service);
			// Example: with 2 stored, count becomes 3, the stored value is set to 0 and 3 is
			// reported. If the report fails after one more use has stored 1, the stored value
			// becomes 1 + 3 = 4.
			count++;
			final int reported = count;
			saveMyServiceCounts(context, service, 0);
			requestForCountMyService(new OnPingAnServiceRequestListener() {
				
				@Override
				public void onSuccess() {
				}
				
				@Override
				public void onFailure() {
					final int myCount = getMyServicesCounts(context, service);
					// Skips the add-back when the sum would pass Integer.MAX_VALUE, dropping that
					// batch rather than wrapping to a negative count.
					if (myCount <= Integer.MAX_VALUE - reported) {
						saveMyServiceCounts(context, service, myCount + reported);
					}
				}
			}, context, service, count);
		}
		// The activity starts whether or not the user is logged in, and without waiting for the
		// report.
		context.startActivity(intent);
	}

	/**
	 * 服务添加到"我的服务列表"中
	 * @param context
	 * @param services
	 */
	public final void addMyServices(final Context context, final Collection<PingAnService> services) {
		// Works on the cached list itself: new services are appended in the order given and ones
		// already present are skipped. The whole list is then saved.
		final List<PingAnService> originalServices = getMyPingAnServices(context);
		for (final PingAnService pingAnService : services) {
			if (!originalServices.contains(pingAnService)) {
				originalServices.add(pingAnService);
			}
		}
		save(context);
	}

	/**
	 * 获取"我的服务列表"
	 * @param context
	 */
	public final List<PingAnService> getMyPingAnServices(final Context context) {
		// Returns the cached list itself, not a copy, so callers that change it change what save
		// writes.
		if (myPingAnServices == null) {
			final SharedPreferences sharedPreferences = getSharedPreferences(context);
			final String serviceJsonStr = sharedPreferences.getString(PINGAN_SERVICES_NAME, null);
			if (serviceJsonStr != null) {
				// The stored JSON is an object whose services field lists the services, the shape
				// save writes with Gson.
				myPingAnServices = gson.fromJson(serviceJsonStr, MyPingAnServicesData.class).services;
			}
			else {
				// With nothing stored, the list starts from eight default services. This default
				// is only stored once add, remove or save runs.
				myPingAnServices = new ArrayList<PingAnService>();
				//初始化
				myPingAnServices.add(PingAnService.OTHER_KEFUJIE);
				myPingAnServices.add(PingAnService.WLT_LOTTERY_TICKET);
				myPingAnServices.add(PingAnService.ACCOUNTING);
				myPingAnServices.add(PingAnService.ACCOUNT_VOICE);
				myPingAnServices.add(PingAnService.LICAI_PRODUCT);
				myPingAnServices.add(PingAnService.CREDIT_CARD_ACCOUNT);
				myPingAnServices.add(PingAnService.LICAI_WEBS);
				myPingAnServices.add(PingAnService.WLT_PREFERENTIAL_MERCHANT);
			}
		}

		return myPingAnServices;
	}

	/**
	 * 查看服务是否在"我的服务列表"中
	 * @param context
	 * @param pingAnService 要查看的服务对象
	 */
	public final boolean isMyService(final Context context, final PingAnService pingAnService) {
		return getMyPingAnServices(context).contains(pingAnService);
	}

	public final void removeMyService(final Context context, final PingAnService pingAnService) {
		// Removing a service that is not in the list leaves the list unchanged but still saves it.
		getMyPingAnServices(context).remove(pingAnService);
		save(context);
	}

	/**
	 * 请求远程服务器添加单个服务
	 * @param listener 事件监听器
	 * @param context
	 * @param service 要添加的服务
	 */
	public final void requestForAddMyService(final OnPingAnServiceRequestListener listener,
			final Context context, final PingAnService service) {
		// Wraps the one service in a list so it takes the same path as a batch add.
		final List<PingAnService> singleton = new ArrayList<PingAnService>();
		singleton.add(service);
		requestForAddMyServices(listener, context, singleton);
	}

	/**
	 * 请求远程服务器添加服务, 成功后同步到本地
	 * @param listener 事件监听器
	 * @param context
	 * @param services 要添加的服务
	 */
	public final void requestForAddMyServices(final OnPingAnServiceRequestListener listener,
			final Context context, Collection<PingAnService> services) {
		final String url = UrlUtils.getUrlFromMap(context, "pinganhui_add_service");
		final Map<String, String> paramMaps = new HashMap<String, String>();
		paramMaps.put("mid", getServiceIdString(services));
		// The callback gets the same services so it can add them to the local list when the reply
		// is handled.
		final ServiceResponseHandler responseHandler = new AddMyServicesCallback(this, this, context, listener, context, services);
		processRequest(responseHandler, context, paramMaps, url);
		// Only a request that was sent gets its reply, which dismisses the popup.
		if (context instanceof BaseActivity && UserInfoCommon.getInstance(context).isLogined()) {
			((BaseActivity) context).showLoadingPopupWindow();
		}
	}

	/**
	 * 向远程服务器上报服务的使用次数
	 * @param listener 事件监听器
	 * @param context
	 * @param count 使用次数
	 */
	public final void requestForCountMyService(final OnPingAnServiceRequestListener listener,
			final Context context, final PingAnService service, final int count) {
		// num carries the whole batch of unreported uses, not a single use.
		final String url = UrlUtils.getUrlFromMap(context, "pinganhui_count_service");
		final Map<String, String> paramMaps = new HashMap<String, String>();
		paramMaps.put("mid", service.getServiceId());
		paramMaps.put("num", String.valueOf(count));
		final ServiceResponseHandler responseHandler = new EmptyResponseHandler(this, this, context, listener);
		processRequest(responseHandler, context, paramMaps, url);
	}

	/**
	 * 从远程服务器获取服服务列表
	 * 
	 */
	public final void requestForMyServices(final Context context) {
		// Checked here as well as in processRequest, so a logged-out call does nothing at all
		// instead of asking for login.
		if (UserInfoCommon.getInstance(context).isLogined()) {//登录了再请求
			final String url = UrlUtils.getUrlFromMap(context, "pinganhui_base_url");
			final Map<String, String> paramMaps = new HashMap<String, String>();
			paramMaps.put("act", "uidmodule");
			paramMaps.put("st", "getUidModuleList");
			final ServiceResponseHandler responseHandler = new LoadMyServicesResponseHandler(this, this, context, context);
			processRequest(responseHandler, context, paramMaps, url, true);
		}
	}

	public final void requestForRemoveMyService(final OnPingAnServiceRequestListener listener,
			final Context context, final PingAnService service) {
		final String url = UrlUtils.getUrlFromMap(context, "pinganhui_remove_service");
		final Map<String, String> paramMaps = new HashMap<String, String>();
		paramMaps.put("mid", service.getServiceId());
		// Unlike removeMyService, this does not change the local list itself; only the handler is
		// given the service.
		final ServiceResponseHandler responseHandler = new RemoveServiceResponseHandler(this, this, context, listener,
				context, service);
		processRequest(responseHandler, context, paramMaps, url);
		// Only a request that was sent gets its reply, which dismisses the popup.
		if (context instanceof BaseActivity && UserInfoCommon.getInstance(context).isLogined()) {
			((BaseActivity) context).showLoadingPopupWindow();
		}
	}

	/**
	 * Does nothing if the list was never loaded; otherwise it overwrites the stored JSON with the
	 * whole list.
	 */
	public final void save(final Context context) {
		if (myPingAnServices != null) {
			final String jsonStr = gson.toJson(new MyPingAnServicesData(myPingAnServices));
			final SharedPreferences sharedPreferences = getSharedPreferences(context);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(PINGAN_SERVICES_NAME, jsonStr);
			editor.commit();
		}
	}

	public final void startServiceActivity(final Context context, final PingAnService service) {
		final Class<? extends Activity> activity = service.getTargetActivity();
		final Intent intent = new Intent();
		intent.setClass(context, activity);
		intent.putExtra(PingAnService.EXTRA_SERVICE_TYPE, service.name());

		if (service.isNeedLogin()) {
			if (!UserInfoCommon.getInstance(context).isLogined()) {
				//说明需要登录了
				boolean withLogin = context instanceof WithLogin;
				// A WithLogin context gets the prepared intent along with the login request. Any
				// other context must be an Activity, because it is cast for the notice dialog.
				if (withLogin) {
					((WithLogin)context).requestLogin(intent);
				} else {
					//弹框，表明需要登录了
					new DialogTools((Activity) context).showOneButtonAlertDialog(context.getString(R.string.wallet_need_login), (Activity)context, false);
				}
				// Returning here means a blocked launch is neither counted nor reported.
				return;
			}
		}

		startActivity(context, intent, service);
	}

	/**
	 * Gives the stored JSON the shape of an object with a services field. Renaming that field
	 * would stop lists already stored from being read back.
	 */
	static class MyPingAnServicesData implements Serializable {

		private static final long serialVersionUID = 1L;

		List<PingAnService> services;

		MyPingAnServicesData(final List<PingAnService> pingAnServices) {
			this.services = pingAnServices;
		}
	}

	/**
	 * 平安服务的网络事件监听器
	 * 
	 */
	public interface OnPingAnServiceRequestListener {

		void onFailure();

		void onSuccess();
	}
}
