/*
 * Builds HTTP requests from parameter maps or raw strings and sends them through the inherited
 * sendOtherRequest, or, in pseudo-data mode, answers from a local asset file instead of the
 * network. Each entry point first stores the caller's context in a shared field. actionResponse
 * later reads that field to decide where results go. Successful JSON with statusCode "1030" and
 * every non-zero result code go to an AbsBaseActivity's baseHandlers when the context is one.
 * Other results are posted to the main thread as runnables that call responseHandler. Responses
 * for activities whose simple class name is LoginActivity or RegisterActivity also have their
 * Set-Cookie headers saved for NetHeaders to send later.
 */
package com.pingan.common.nethelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.pingan.common.base.AbsBaseActivity;
import com.pingan.common.common.AbsUserInfoCommon;
import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.LogsPrinter;
import com.pingan.common.tools.ReflectionUtils;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.paframe.util.http.HttpHelper;
import com.pingan.paframe.util.http.PABaseAction;
import com.pingan.paframe.util.http.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonNetHelper extends PABaseAction{

	/**
	 * Bound to the main looper, so the posted response runnables run on the UI thread whatever
	 * thread actionResponse is called on.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Package-visible so the three response runnables can deliver results to it.
	 */
	final HttpDataHandler responseHandler;
	
	/**
	 * Holds the context of the most recent request call, so a second request started before the
	 * first answers changes where the first one's result is routed.
	 */
	private Context context;

	public CommonNetHelper(HttpDataHandler responseHandler) {
		super(responseHandler);
		this.responseHandler = responseHandler;
	}

	/**
	 * Collects URL, parameters and options, then turns them into a Request in create(). Options
	 * left unset default to POST, connection id 0, the shared NetHeaders headers and a 30000
	 * timeout.
	 */
	public static class RequestBuilder {
		private final String url;
		private final Map<String, String> params;
		private int connectionId;
		// 101: POST（参数放在请求体中），102: GET（参数拼接在url后）
		private int requestType = 101;
		private HashMap<String, String> requestHeader;
		private boolean responseAfterActivityFinish;
		final Context context;

		/**
		 * Zero or negative means "not set", and create() then uses 30000.
		 */
		private int timeout;

		public RequestBuilder(Context context, Map<String, String> params,
				String url) {
			this.context = context;
			this.params = params;
			this.url = url;
		}

		public Request create() {
			Request request = new Request();
			request.request_type = requestType;
			// For GET with parameters {a=1}, the URL becomes url + "?" + the encoded parameters.
			// With null or empty params the URL is left bare. POST always encodes the map into the
			// body.
			switch (requestType) {
			case 102:
				if (params != null && params.size() > 0) {
					String initRequestURLParam = HttpHelper
							.initRequestURLParam(params);
					request.url = url + "?" + initRequestURLParam;
				} else {
					request.url = url;
				}
				break;
			case 101:
				request.data = HttpHelper.initRequestURLParam(params);
				request.url = url;
				break;
			default:
				throw new IllegalStateException("not defined request type:"
						+ requestType);
			}
			
			// For this one package name the request carries no headers at all. This applies even
			// when requestHeader() was called.
			if (context.getPackageName().equals("com.pingan.licai")) {
				request.requestHeader = null;
			}else {
				if (requestHeader != null)
					request.requestHeader =requestHeader;
				else
					request.requestHeader = NetHeaders.getHeaders(context);
			}
			request.connectionId = connectionId ;
			request.isCache = false;
			request.responseAfterActivityFinish = responseAfterActivityFinish;
			if(timeout > 0){
				request.timeout = timeout;
			}else{
				request.timeout = 30000;
			}
			return request;
		}

		public RequestBuilder connectionId(int connectionId) {
			this.connectionId = connectionId;
			return this;
		}

		public RequestBuilder connectionTimeOut(int timeout) {
			this.timeout = timeout;
			return this;
		}

		public RequestBuilder requestHeader(HashMap<String, String> header) {
			this.requestHeader = header;
			return this;
		}

		/**
		 * Rejects codes other than 101 and 102 here, so the default branch in create() can only
		 * fire if that check is bypassed.
		 */
		public RequestBuilder requestType(int requestType) {
			if (requestType != 101
					&& requestType != 102)
				throw new IllegalArgumentException("invalid requestType:"
						+ requestType);
			this.requestType = requestType;
			return this;
		}

		public RequestBuilder responseAfterActivityFinish(boolean z) {
			this.responseAfterActivityFinish = z;
			return this;
		}
	}

	/**
	 * When the network is unavailable, no request is built: actionResponse is called at once with
	 * code 11. The caller then takes the error path synchronously on this thread.
	 */
	public void requestNetData(RequestBuilder builder) {
		if (builder == null)
			throw new IllegalArgumentException("requestBuilder should not be null.");
		context = builder.context;
		
		if (!CommonHelper.isNetworkAvailable(builder.context))  {
			actionResponse(11, null, 0, builder.connectionId);
			return;
		}
		
		sendOtherRequest(builder.create());
	}

	/**
	 * Uses connection id 1 and a POST request.
	 */
	public void requestNetData(Map<String, String> params, String Url, String pseudoPath , Context context) {
		requestNetData(params, Url, 1, pseudoPath, context,false);
	}
	public void requestNetData(Map<String, String> params, String Url, int connectionID, String pseudoPath, Context context) {
		requestNetData(params, Url, connectionID, pseudoPath, context, false);
	}
	public void requestNetData(Map<String, String> params, String Url,int connectionID, String pseudoPath, Context context, boolean isGet) {
		requestNetData(params, Url, connectionID, pseudoPath, context, isGet,false);
	}
	/**
	 * Pseudo mode is on if the caller asks for it, or if the app's common.Constants.isPseudoData,
	 * read by reflection, equals "true" ignoring case.
	 */
	public void requestNetData(Map<String, String> params, String Url,int connectionID, String pseudoPath, Context context, boolean isGet,boolean isPseudo) {
		this.context = context;
		boolean IsPseudoData = "true".equalsIgnoreCase(ReflectionUtils.getConstantsValueFromName(
				context.getPackageName(), "common.Constants.isPseudoData"));

		if (IsPseudoData || isPseudo) {
			requestNetDataPreudo(params, Url,connectionID, pseudoPath, context, isGet);
		} else {
			RequestBuilder requestBuilder = new RequestBuilder(context, params, Url)
			.connectionId(connectionID)
			.requestType(isGet ? 102 : 101);
			requestNetData(requestBuilder);
		}
	}

	/**
	 * Unlike the overload above, this one ignores the isPseudoData constant and goes by the
	 * isPseudo argument alone.
	 */
	public void requestNetData(Map<String, String> params, String Url, int connectionID, boolean isPseudo, String pseudoPath, Context context, boolean isGet) {
		this.context = context;
		if (isPseudo) {
			requestNetDataPreudo(params, Url, connectionID, pseudoPath, context, isGet);
		} else {
			RequestBuilder requestBuilder = new RequestBuilder(context, params, Url)
			.connectionId(connectionID)
			.requestType(isGet ? 102 : 101);
			requestNetData(requestBuilder);
		}
	}

	/**
	 * Sends params as a ready-made POST body with no headers and with none of the builder's
	 * defaults, such as the timeout or the network check.
	 */
	public void requestNetData(String params,String url,int connectionID,String pseudoPath , Context context){
		this.context = context;
		boolean IsPseudoData = "true".equalsIgnoreCase(ReflectionUtils.getConstantsValueFromName(
				context.getPackageName(), "common.Constants.isPseudoData"));
		if (IsPseudoData) {
			try {
				actionResponse(0, CommonHelper.InputStreamToString(context.getAssets().open(pseudoPath)).getBytes(), 0, connectionID);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			Request request = new Request();
			request.data = params;
			request.request_type = 101;
			request.url = url;
			request.requestHeader = null;
			request.connectionId = connectionID ;
			request.isCache = false;
			sendOtherRequest(request);
		}
	}

	/**
	 * Delivers the asset at pseudoPath as a successful response (code 0) through actionResponse.
	 * If the asset cannot be read, only the stack trace is printed and no callback happens.
	 */
	public void requestNetDataPreudo(Map<String, String> params, String Url,int connectionID, String pseudoPath, Context context, boolean isGet){
		this.context = context;
		try {
			actionResponse(0, CommonHelper.InputStreamToString(context.getAssets().open(pseudoPath)).getBytes(), 0, connectionID);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Packs an 8-bit type into the top byte and a 24-bit index below it. For example,
	 * makeConnectionId(3, 5) gives 0x03000005, from which getType returns 3 and getIndex returns
	 * 5.
	 */
	public static int makeConnectionId(int heightBits, int lowBits) {
		return ((heightBits << 24) & 0xff000000) | (lowBits & 0x00ffffff);
	}

	public static int getType(int connectionId) {
		return ((connectionId & 0xff000000) >> 24);
	}

	public static int getIndex(int connectionId) {
		return (connectionId & 0x00ffffff);
	}
	
	@Override
	protected void actionResponse(int what, Object data, int currentSize, int connectionID) {
		LogsPrinter.debugError(what + "");
		if (what == 0) {
			if (data != null) {
				//json中statusCode为1030时的处理
				String json = new String(((byte[])data));
				try {
					JSONObject jsonObject = new JSONObject(json);
					// statusCode is compared as a string, so only the exact text "1030" triggers
					// the redirect branch.
					int optInt = jsonObject.optString("statusCode").equals("1030") ? 1030 : 0000;
					if (optInt == 1030) {
						// An AbsBaseActivity gets a message with arg1 = 2 and the response data is
						// not delivered. Any other context receives the raw response through
						// StatusRedirectResponseRunnable.
						if (context instanceof AbsBaseActivity) {
							Message msg = new Message();
							msg.arg1 = 2;
							((AbsBaseActivity)context).baseHandlers.sendMessage(msg);
						} else {
							mainHandler.post(new StatusRedirectResponseRunnable(this, what, data, currentSize, connectionID));
						}
							// Returning here keeps a 1030 response from also reaching the normal
							// success post below.
							return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Cookies are captured only when the current context's simple class name is
			// LoginActivity or RegisterActivity.
			if (context != null &&
					(TextUtils.equals("LoginActivity", context.getClass().getSimpleName())
							|| TextUtils.equals("RegisterActivity", context.getClass().getSimpleName()))) {

				Map<String, List<String>> responseHeader = HttpHelper.getResponseHeader();
				if (responseHeader != null) {
					for (String key: responseHeader.keySet()) {
						if ("Set-Cookie".equalsIgnoreCase(key)) {
							StringBuffer cookie = new StringBuffer();
							List<String> headerList = responseHeader.get(key);
							// Joins the header values with commas, so ["a=1", "b=2"] becomes
							// "a=1,b=2".
							for(int j=0;j<headerList.size();j++) {
								if (j != headerList.size()-1) {
									cookie.append(headerList.get(j)+",");
								} else {
									cookie.append(headerList.get(j));
								}
							}
							// An empty result is not stored, which keeps any previously saved
							// cookie in common.Constants.Set_Cookie.
							if (!"".equals(cookie.toString())) {
								ReflectionUtils.setConstantsValueFromName(context.getPackageName(),
										"common.Constants.Set_Cookie", cookie.toString());
							}
						}
					}
				}
			}
			mainHandler.post(new ResponseRunnable(this, what, data, currentSize, connectionID));
		} else {
			// Every non-zero code, including the offline code 11, goes to an AbsBaseActivity as a
			// message with arg1 = 1 and arg2 = connectionID. Otherwise it is posted to
			// responseHandler.
			if (context instanceof AbsBaseActivity) {
				Message msg = new Message();
				msg.arg1 = 1;
				msg.arg2 = connectionID;
				((AbsBaseActivity)context).baseHandlers.sendMessage(msg);
			} else {
				mainHandler.post(new ErrorResponseRunnable(this, what, data, currentSize, connectionID));
			}
		}
	}

	/**
	 * Requests user info for the logged-in user and signs the parameters. The MD5 of the sorted
	 * parameter string plus the app's signKey constant is added as "sign", after which the
	 * parameters are encoded into a POST body with the shared headers.
	 */
	public void getUserInfo(String url, String pseudoPath, AbsBaseActivity absBaseActivity, int connectionId) {
		context = absBaseActivity;
		boolean IsPseudoData = "true".equalsIgnoreCase(ReflectionUtils.getConstantsValueFromName(
				absBaseActivity.getPackageName(), "common.Constants.isPseudoData"));

		if (IsPseudoData) {
			try {
				actionResponse(0, CommonHelper.InputStreamToString(absBaseActivity.getAssets().open(pseudoPath)).getBytes(), 0, connectionId);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			Request request = new Request();
			request.request_type = 101;
			request.url = url;
			Map<String, String> params = new HashMap<String, String>();

			// The sign parameter must be added only after the sign is computed, so it is not
			// itself part of the signed string.
			params.put("Uname",AbsUserInfoCommon.getInstance(context).getUserInfo().getLoginId() );
			params.put("authType", "md5");

			String sortStr = CommonHelper.sortParameters(absBaseActivity, params);
			String signKey = ReflectionUtils.getConstantsValueFromName(
					absBaseActivity.getPackageName(), "common.Constants.signKey");
			sortStr = sortStr + signKey;
			String result = MD5Encryptor.encrypt(sortStr);

			params.put("sign", result);
			request.data = HttpHelper.initRequestURLParam(params);
			request.requestHeader =NetHeaders.getHeaders(absBaseActivity);
			request.connectionId = connectionId;
			request.isCache = false;
			sendOtherRequest(request);
		}
	}
}
