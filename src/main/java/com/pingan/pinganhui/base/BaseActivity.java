/*
 * Base activity that gives each subclass a slide-down login popup with two tabs (WLT and YZT), a
 * user-info view once logged in, an app-update check and a one-time guide overlay. Each server
 * call builds a parameter map, usually adds an MD5 sign over the sorted parameters, and goes
 * through CommonNetHelper with a request id. The network layer calls back into response(), which
 * parses the reply by that id, stores results in fields and posts a Message to handler whose arg1
 * carries a result code. The WLT login is one request sent after an image code is fetched. The YZT
 * path needs, in order, an encrypted password (mRSAPassword), a server time, a signature built
 * over that time, a credential reply and a final login request, each later request reading fields
 * an earlier response stored. Empty protected callbacks such as onLoginSuccess and
 * onGetScoreSuccess let subclasses react to results.
 */
package com.pingan.pinganhui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.common.base.AbsBaseActivity;
import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.encrypt.RSA;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.LogsPrinter;
import com.pingan.common.tools.UrlUtils;
import com.pingan.common.view.CustomDialog;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.RegisterActivity;
import com.pingan.pinganhui.bean.UserBean;
import com.pingan.pinganhui.common.GlobalVariables;
import com.pingan.pinganhui.common.MyObject;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.paservices.PingAnServiceManager;
import com.pingan.pinganhui.paservices.wallet.LotteryTicketActivity;
import com.pingan.pinganhui.util.MyPreferences;
import com.pingan.pinganhui.util.WLTTools;
import com.tendcloud.tenddata.TCAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the popup buttons, HttpDataHandler so CommonNetHelper can
 * deliver replies to response(), and WithLogin so callers can ask for the login popup through
 * requestLogin.
 */
public abstract class BaseActivity extends AbsBaseActivity implements
		View.OnClickListener, HttpDataHandler, WithLogin {
	/**
	 * Shared formatter used only to stamp the login time in the analytics event after a successful
	 * login; the per-instance dateTimeFormatter serves the request timestamps.
	 */
	private static final DateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
	/**
	 * Intent stored by requestLogin(Intent) for the page the user wanted before logging in;
	 * hidePopupWindow sets it back to null, so closing the popup drops it.
	 */
	Intent pendingIntent;
	String textValue = "";

	String otherTextValue = "";

	/** 应用ID. */
	private String appId = "YOUR_APP_ID";

	/** 签名. */
	private String signature = null;

	/** 时间戳. */
	private String timestamp = null;

	/**
	 * 加密后密码
	 */
	public String mRSAPassword = null;

	/**
	 * 返回的APPID。
	 */
	private String appIdFromServer = null;

	/**
	 * 用户登录凭证。
	 */
	private String assertToken = null;

	/**
	 * 成功状态编码。
	 */
	private String statusCode = null;

	/**
	 * 状态信息。
	 */
	String responseMessage = null;

	/**
	 * 用户登录名。
	 */
	private TextView loginIdView = null;

	/**
	 * 用户邮箱。
	 */
	private TextView emailView = null;

	/**
	 * 可用积分。
	 */
	private TextView scoreView = null;

	/** 将过期积分. */
	private TextView nextMonthScoreView = null;

	/**
	 * 用户手机号码。
	 */
	private TextView mobileView = null;

	/**
	 * 当前登录方式。
	 */
	public int loginFlag = 0;

	/**
	 * 登录用户信息。
	 */
	UserBean currentUser = null;

	/**
	 * 验证码图片。
	 */
	Bitmap validateCodeImage = null;

	/**
	 * 万里通验证码图片用的随机数字符串。
	 */
	private String wltTimestamp = null;

	/**
	 * 万里通登录用户名输入框控件。
	 */
	private EditText wltUserNameEdit = null;

	/**
	 * 万里通登录密码输入框控件。
	 */
	private EditText wltPasswordEdit = null;

	/**
	 * 万里通登录验证码输入框控件。
	 */
	private EditText wltValidCodeEdit = null;

	/**
	 * 一账通登录用户名输入框控件。
	 */
	private EditText yztUserIdEdit = null;

	/**
	 * 一账通登录密码输入框控件。
	 */
	private EditText yztPasswordEdit = null;

	/**
	 * 一账通登录验证码输入框控件。
	 */
	private EditText yztValidCodeEdit = null;

	/**
	 * 登录弹出窗口是否显示标识。
	 */
	public boolean isPopDialogState = false;

	/**
	 * 当前页面是否有登录弹出窗口。
	 */
	public boolean isHaveLoginPopup = true;

	/** 返回主页. */
	public boolean backToHomeActivity = false;

	/**
	 * 验证码图片请求类型。
	 */
	int imageCodeRequestType = 0;

	/**
	 * 自动更新可用的版本号。
	 */
	String upgradeVersion = null;

	/**
	 * 自动更新可用的版本新版本包地址。
	 */
	String upgradeUrl = null;

	/**
	 * 输入法管理容器。
	 */
	InputMethodManager inputMethodManager = null;

	/**
	 * 版本更新检查方式，0 为自动检查。
	 */
	public int upgradeFlag = 0;
	/**
	 * WLT登录.
	 */
	private final int MSG_WLT_LOGIN = 10000;
	/**
	 * YZT登录凭证请求.
	 */
	private final int MSG_YZT_LOGIN_INFO = 10001;
	/**
	 * WLT图片请求.
	 */
	private final int MSG_WLT_IMAGE_CODE = 10002;
	/**
	 * YZT图片请求.
	 */
	private final int MSG_YZT_IMAGE_CODE = 10003;
	/**
	 * 系统时间.
	 */
	private final int MSG_SYSTEM_TIME = 10004;
	/**
	 * 签名.
	 */
	private final int MSG_SIGNATURE = 10005;
	/**
	 * YZT登录.
	 */
	private final int MSG_YZT_LOGIN = 10006;
	/**
	 * 过期积分.
	 */
	private final int MSG_OVERDUE_SCORE = 10007;
	/**
	 * APP更新.
	 */
	private final int MSG_APP_UPDATE = 10008;
	/**
	 * 登录成功.
	 */
	private final int MSG_LOGIN_SUCCESS = 10009;
	/**
	 * 登录失败.
	 */
	private final int MSG_LOGIN_FAILURE = 10010;
	/**
	 * WLT图片显示成功.
	 */
	private final int MSG_WLT_IMAGE_SHOWN = 10011;
	/**
	 * YZT图片显示成功.
	 */
	private final int MSG_YZT_IMAGE_SHOWN = 10012;
	/**
	 * 获取系统时间成功.
	 */
	private final int MSG_SYSTEM_TIME_OK = 10013;
	/**
	 * 获取签名成功.
	 */
	private final int MSG_SIGNATURE_OK = 10014;
	/**
	 * 获取签名失败.
	 */
	private final int MSG_SIGNATURE_FAILURE = 10015;
	/**
	 * 获取积分成功.
	 */
	private final int MSG_SCORE_OK = 10016;

	/**
	 * 获取积分失败.
	 */
	private final int MSG_SCORE_FAILURE = 10017;

	private final int MSG_UNUSED_10018 = 10018;

	/**
	 * 发现可用更新.
	 */
	private final int MSG_UPDATE_AVAILABLE = 10019;

	/**
	 * 没有可用更新.
	 */
	private final int MSG_NO_UPDATE = 10020;

	/**
	 * 新手引导图片的资源编号.
	 */
	private int guideResId = 0;

	/**
	 * 默认不记住登录状态.
	 */
	boolean rememberLogin = false;

	/**
	 * Receives every network result as a Message whose arg1 is one of the result codes
	 * (MSG_LOGIN_SUCCESS, MSG_SIGNATURE_OK and so on) and passes it to
	 * BaseActivityHandlerCallback.
	 */
	public Handler handler;

	SimpleDateFormat dateTimeFormatter;

	/**
	 * Constructor for BaseActivity.
	 */
	public BaseActivity() {
		// A Handler built without an explicit Looper binds to the thread constructing the
		// activity, which Android does on the main thread, so the callback runs there.
		handler = new Handler(new BaseActivityHandlerCallback(this));
		dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.SIMPLIFIED_CHINESE);
	}

	/**
	 * 解析登录返回JSon串。
	 * 
	 * @param responsJsonString
	 *            Json字符串
	 * @return 操作成功与否标识
	 */
	private boolean parseUserResponse(final String responsJsonString) {
		// Returns true whenever the text parses as JSON, even if statusCode reports a failure;
		// callers must check statusCode separately, as response() does.
		boolean result = false;
		try {
			JSONObject responseJsonObj = new JSONObject(responsJsonString);
			// optString yields an empty string rather than null when the key is missing, so later
			// statusCode.equals calls do not meet null.
			statusCode = responseJsonObj.optString("statusCode");
			responseMessage = responseJsonObj.optString("message");

			JSONObject resultJsonObj = responseJsonObj.optJSONObject("result");
			// currentUser is replaced only when a result object is present; a reply without one
			// keeps the previous user.
			if (resultJsonObj != null) {
				currentUser = new UserBean();
				currentUser.loginId = resultJsonObj.optString("loginId");
				currentUser.memberId = resultJsonObj.optString("memberId");
				currentUser.userMobile = resultJsonObj.optString("userMobile");
				currentUser.userEmail = resultJsonObj.optString("userEmail");
				currentUser.score = resultJsonObj.optString("availPoints");
			}
			result = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取系统时间。
	 */
	void getSystemTime() {
		// The timestamp is local time in yyyy-MM-dd HH:mm:ss; the server answer is what ends up in
		// the timestamp field once response() handles MSG_SYSTEM_TIME.
		HashMap<String, String> requestData = new HashMap<String, String>();
		requestData.put("timestamp", dateTimeFormatter.format(new Date()));
		requestData.put("authType", "md5");
		// Signing pattern shared by the signed requests here: the string from
		// CommonHelper.sortParameters over the map, with a fixed suffix appended, is MD5-hashed;
		// sign is put into the map only after hashing so it is not part of its own input.
		String sign = CommonHelper.sortParameters(this, requestData);
		sign += "YOUR_SIGN_SECRET";
		sign = MD5Encryptor.encrypt(sign);
		requestData.put("sign", sign);
		CommonNetHelper commonNetHelper = new CommonNetHelper(this);
		commonNetHelper.requestNetData(requestData, UrlUtils.getUrlFromMap(
				getApplicationContext(), "getSystemTime"), MSG_SYSTEM_TIME,
				null, this);
	}

	/**
	 * 彩票登出。
	 */
	protected void LotteryLogOut() {
		// The WebView is never attached to a layout; it only loads the URL mapped to
		// caipiaoLogout, so nothing is shown on screen.
		WebView webview = new WebView(this);
		webview.loadUrl(UrlUtils.getUrlFromMap(getApplicationContext(),
				"caipiaoLogout"));
	}

	/**
	 * 加密密码。
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void RSAPassword() {
		// The loading dialog is shown here and this method does not close it.
		dialogTools.showModelessLoadingDialog();
		// 加密后密码
		WebView webview = new WebView(this);
		webview.getSettings().setDefaultTextEncodingName("UTF-8");
		webview.getSettings().setJavaScriptEnabled(true);
		// MyObject receives the WebView, the handler and the plain YZT password as typed, under
		// the JavaScript name myObject; only the bundled RSAJSon.htm page can call it, so this
		// method returns before any encrypted value exists.
		webview.addJavascriptInterface(new MyObject(webview, handler,
				yztPasswordEdit.getText().toString(), this), "myObject");
		webview.loadUrl("file:///android_asset/RSAJSon.htm");
	}

	/**
	 * 显示新手引导图片.
	 */
	protected void addGuideImage() {
		// The title's left icon (ivLeft) serves as an anchor: its parent must be a FrameLayout,
		// and the guide image is added to that frame on top of the content.
		final View contentView = getWindow()
				.getDecorView().findViewById(R.id.ivLeft);
		if (contentView != null) {
			// Guide state is kept per activity class name, so each subclass is tracked separately.
			if (!MyPreferences.activityIsGuided(this, this.getClass().getName())) {
				final ViewParent parent = contentView.getParent();
				if (parent instanceof FrameLayout) {
					final FrameLayout decorView = (FrameLayout) parent;
					// guideResId 0 means no guide; subclasses must call setGuideResId before
					// onStart, which calls this method on every start.
					if (this.guideResId != 0) {
						final ImageView guideImage = new ImageView(this);
						guideImage.setLayoutParams(new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.MATCH_PARENT));
						guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
						guideImage.setImageResource(this.guideResId);
						guideImage
								.setOnClickListener(new GuideDismissClickListener(
										this, decorView, guideImage));
						decorView.addView(guideImage);
					}
				}
			}
		}
	}

	/**
	 * 版本更新请求。
	 */
	public void appUpgradeRequest() {
		// upgradeFlag 0 is the automatic check and runs without a loading dialog; only the value 1
		// shows one.
		if (upgradeFlag == 1) {// 显示加载框
			dialogTools.showModelessLoadingDialog();
		}
		HashMap<String, String> requestData = new HashMap<String, String>();
		requestData.put("act", "api");
		requestData.put("st", "get_update");
		requestData.put("app_name", "pinganhui");
		requestData.put("system", "android");
		requestData.put("version", "3.0.0");
		requestData.put("authType", "md5");
		String sign = CommonHelper.sortParameters(this, requestData);
		sign += "YOUR_SIGN_SECRET";
		sign = MD5Encryptor.encrypt(sign);
		requestData.put("sign", sign);

		CommonNetHelper commonNetHelper = new CommonNetHelper(this);
		commonNetHelper.requestNetData(requestData, UrlUtils.getUrlFromMap(
				getApplicationContext(), "app_update"),
				MSG_APP_UPDATE, null, this, true);
	}

	/**
	 * 清除用户信息。
	 */
	protected void clearUserInfo() {
		// Each view is checked for null because initPageView binds them only when the activity has
		// the login popup.
		if (loginIdView != null) {
			loginIdView.setText("");
		}
		if (emailView != null) {
			emailView.setText("");
		}
		if (scoreView != null) {
			scoreView.setText("");
		}
		if (nextMonthScoreView != null) {
			nextMonthScoreView.setText("");
		}
		if (mobileView != null) {
			mobileView.setText("");
		}

	}

	/**
	 * 清空输入框。
	 */
	protected void clearWltUserEdit() {
		if (wltUserNameEdit != null) {
			wltUserNameEdit.setText("");
		}
		if (wltPasswordEdit != null) {
			wltPasswordEdit.setText("");
		}
		if (wltValidCodeEdit != null) {
			wltValidCodeEdit.setText("");
		}
	}

	/**
	 * 清空输入框。
	 */
	protected void clearYztUserEdit() {
		if (yztUserIdEdit != null) {
			yztUserIdEdit.setText("");
		}
		if (yztPasswordEdit != null) {
			yztPasswordEdit.setText("");
		}
		if (yztValidCodeEdit != null) {
			yztValidCodeEdit.setText("");
		}
	}

	/**
	 * 获取积分。
	 */
	protected void getOverdueScore() {
		// With no cached user, falls back to the stored user from UserInfoCommon; if nobody is
		// logged in, the request is skipped.
		if (currentUser == null) {
			if (!UserInfoCommon.getInstance(this).isLogined()) {
				return;
			}

			currentUser = (UserBean) UserInfoCommon.getInstance(this)
					.getUserInfo();

		}
		// The request carries only authType and sign, no user identifier.
		HashMap<String, String> requestData = new HashMap<String, String>();
		requestData.put("authType", "md5");
		String sign = CommonHelper.sortParameters(this, requestData);
		sign += "YOUR_SIGN_SECRET";
		sign = MD5Encryptor.encrypt(sign);
		requestData.put("sign", sign);

		CommonNetHelper commonNetHelper = new CommonNetHelper(this);
		commonNetHelper.requestNetData(requestData, UrlUtils.getUrlFromMap(
				getApplicationContext(), "wlt_overdue_score_url"),
				MSG_OVERDUE_SCORE, null, this);
	}

	/**
	 * 获取签名。
	 */
	public void getSignature() {
		HashMap<String, String> requestData = new HashMap<String, String>();
		Date date = new Date();
		LogsPrinter.debugError(new StringBuilder().append(date.getTime())
				.toString());
		// token packs appId, the trimmed YZT user id and the timestamp from the server time reply
		// into one query-style string, so the getSystemTime reply must have arrived first; before
		// that, timestamp is null and the concatenation contains the text null.
		requestData.put("token", "appId=" + appId
				+ "&userID="
				+ yztUserIdEdit.getText().toString().trim()
				+ "&timestamp=" + timestamp);
		requestData.put("authType", "md5");
		String sign = CommonHelper.sortParameters(this, requestData);
		sign += "YOUR_SIGN_SECRET";
		sign = MD5Encryptor.encrypt(sign);
		requestData.put("sign", sign);
		CommonNetHelper commonNetHelper = new CommonNetHelper(this);
		commonNetHelper.requestNetData(requestData, UrlUtils.getUrlFromMap(
				getApplicationContext(), "GetSignature"), MSG_SIGNATURE,
				"GetSignature.txt", this);
	}

	/**
	 * 获取WLT验证码图片。
	 */
	public void getWLTImageValidateCode() {
		// Recording the type lets the tab switch in onClick skip a fetch when this kind of code
		// was the last one requested.
		imageCodeRequestType = MSG_WLT_IMAGE_CODE;
		findViewById(R.id.wlt_loading).setVisibility(
				View.VISIBLE);
		// factor lies in [1.9121, 2.9121), so i always has seven digits and its first six are
		// used; e.g. Math.random() 0.5 gives factor 2.4121, i 2412097, suffix 241209, appended
		// after the millisecond clock.
		double factor = 1.9121 + Math.random();
		int i = (int) (factor * 999999);
		wltTimestamp = new StringBuilder().append(
				String.valueOf(System.currentTimeMillis())).append(
				String.valueOf(i).subSequence(0, 6)).toString();
		HashMap<String, String> requestData = new HashMap<String, String>();
		// The same wltTimestamp goes out again in wltLoginRequest, so a login is paired with the
		// most recently requested image code.
		requestData.put("timestamp", wltTimestamp);

		CommonNetHelper commonNetHelper = new CommonNetHelper(this);
		commonNetHelper.requestNetData(requestData, UrlUtils.getUrlFromMap(
				getApplicationContext(), "getWLTImageValidateCode"),
				MSG_WLT_IMAGE_CODE, null, this);
	}

	/**
	 * 获取YZT验证码图片。
	 */
	public void getYZTImageValidateCode() {
		// Unlike the WLT request, this one sends no parameters.
		imageCodeRequestType = MSG_YZT_IMAGE_CODE;
		findViewById(R.id.yzt_loading).setVisibility(
				View.VISIBLE);
		HashMap<String, String> requestData = new HashMap<String, String>();

		CommonNetHelper commonNetHelper = new CommonNetHelper(this);
		commonNetHelper.requestNetData(requestData, UrlUtils.getUrlFromMap(
				getApplicationContext(), "getYZTImageValidateCode"),
				MSG_YZT_IMAGE_CODE, null, this);
	}

	/**
	 * 隐藏弹出窗口。
	 */
	public void hidePopupWindow() {
		// Only a visible popup is hidden and animated: it is set GONE and then slides up by its
		// own full height (Y 0 to -1 relative to itself) over 500 ms.
		if (findViewById(R.id.pop_layout).getVisibility() != View.GONE) {
			findViewById(R.id.pop_layout).setVisibility(View.GONE);
			AnimationSet animSet = new AnimationSet(true);
			Animation translateAnim = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
					0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, -1f);
			animSet.addAnimation(translateAnim);
			translateAnim.setDuration(500);
			findViewById(R.id.pop_layout).startAnimation(animSet);
		}
		// The state flags are reset even when the popup was already hidden.
		isPopDialogState = false;
		pendingIntent = null;
	}

	@Override
	protected void initPageView() {
		// Login views are bound only for pages with the popup or for LotteryTicketActivity;
		// elsewhere these fields stay null. isHaveLoginPopup must be set before this runs.
		if (isHaveLoginPopup || (this instanceof LotteryTicketActivity)) {
			wltUserNameEdit = (EditText) findViewById(R.id.pinganhui_login_username_edit);
			wltPasswordEdit = (EditText) findViewById(R.id.login_password_edit);
			wltValidCodeEdit = (EditText) findViewById(R.id.login_valid_code_edit);
			yztUserIdEdit = (EditText) findViewById(R.id.pinganhui_yzt_login_user_edit);
			yztPasswordEdit = (EditText) findViewById(R.id.pinganhui_yzt_login_password_edit);
			yztValidCodeEdit = (EditText) findViewById(R.id.pinganhui_yzt_login_valid_code_edit);

			loginIdView = (TextView) findViewById(R.id.user_info_loginid);
			emailView = (TextView) findViewById(R.id.textView3);
			scoreView = (TextView) findViewById(R.id.textView1);
			nextMonthScoreView = (TextView) findViewById(R.id.textView2);
			mobileView = (TextView) findViewById(R.id.user_info_mobile);
		}
	}

	@Override
	protected void initPageViewListener() {
		findViewById(R.id.common_title_back).setOnClickListener(this);
		// The same condition as in initPageView guards these listeners, so the onClick branches
		// that use the login fields without null checks are reachable only when those fields are
		// bound.
		if (isHaveLoginPopup || (this instanceof LotteryTicketActivity)) {
			findViewById(R.id.pinganhui_login_button).setOnClickListener(this);
			findViewById(R.id.pinganhui_yzt_login_button).setOnClickListener(
					this);
			findViewById(R.id.home_wlt_tab).setOnClickListener(this);
			findViewById(R.id.home_yzt_tab).setOnClickListener(this);
			findViewById(R.id.textView4).setOnClickListener(this);
			findViewById(R.id.pinganhui_login_cancel_button).setOnClickListener(
					this);
			findViewById(R.id.wlt_code_refresh).setOnClickListener(this);
			findViewById(R.id.yzt_code_refresh).setOnClickListener(
					this);
			findViewById(R.id.pop_layout).setOnTouchListener(
					new TouchHideKeyboardListener(this));
			findViewById(R.id.user_logout_button).setOnClickListener(this);
		}
	}

	/* 异步返回结果处理。 
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent) */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 20 is the registration page started from the popup's register link;
		// RESULT_OK from it counts as a login.
		if (requestCode == 20) {
			if (resultCode == RESULT_OK) {
				hidePopupWindow();
				onLoginSuccess();
			}
		}

	}

	@Override
	public void onBackPressed() {
		// Back closes the popup when it is open and finishes the activity otherwise.
		if (isHaveLoginPopup && isPopDialogState) {
			hidePopupWindow();
		} else {
			finish();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_back:
			if (isHaveLoginPopup && isPopDialogState) {
				inputMethodManager.hideSoftInputFromWindow(
						findViewById(R.id.common_title_back).getWindowToken(),
						0);
				hidePopupWindow();
			} else {
				finish();
			}
			break;
		case R.id.pinganhui_login_button:
			inputMethodManager.hideSoftInputFromWindow(
					findViewById(R.id.pinganhui_login_button).getWindowToken(), 0);
			// Checks run in the order username, password, image code and stop at the first empty
			// one; username and code are trimmed but the password is not, so a password of spaces
			// passes.
			if (TextUtils.isEmpty(wltUserNameEdit.getText().toString().trim())) {
				dialogTools.showOneButtonAlertDialog("请输入用户名！", this, false);
			} else if (TextUtils.isEmpty(wltPasswordEdit.getText().toString())) {
				dialogTools.showOneButtonAlertDialog("请输入密码！", this, false);
			} else if (TextUtils.isEmpty(wltValidCodeEdit.getText().toString()
					.trim())) {
				dialogTools.showOneButtonAlertDialog("请输入图中验证码！", this, false);
			} else {
				wltLoginRequest();
			}
			break;
		case R.id.pinganhui_yzt_login_button:
			inputMethodManager.hideSoftInputFromWindow(
					findViewById(R.id.pinganhui_yzt_login_button).getWindowToken(), 0);
			// For YZT a complete form does not send a request directly; it only starts password
			// encryption, the first step of the YZT chain.
			if (TextUtils.isEmpty(yztUserIdEdit.getText().toString().trim())) {
				dialogTools.showOneButtonAlertDialog("请输入用户名！", this, false);
			} else if (TextUtils.isEmpty(yztPasswordEdit.getText().toString())) {
				dialogTools.showOneButtonAlertDialog("请输入密码！", this, false);
			} else if (TextUtils.isEmpty(yztValidCodeEdit.getText().toString()
					.trim())) {
				dialogTools.showOneButtonAlertDialog("请输入图中验证码！", this, false);
			} else {
				// 加密后密码
				RSAPassword();
			}
			break;
		case R.id.wlt_code_refresh:
			// The refresh button is disabled to stop repeated requests; nothing in this method
			// enables it again.
			findViewById(R.id.wlt_code_refresh).setClickable(false);
			getWLTImageValidateCode();
			break;
		case R.id.yzt_code_refresh:
			findViewById(R.id.yzt_code_refresh).setClickable(false);
			getYZTImageValidateCode();
			break;
		// 万里通登录Tab
		case R.id.home_wlt_tab:
			// loginFlag 0 is the WLT tab and 1 the YZT tab; clicking the tab already selected does
			// nothing.
			if (loginFlag != 0) {
				loginFlag = 0;
				findViewById(R.id.home_wlt_login_indicator).setVisibility(
						View.VISIBLE);
				findViewById(R.id.home_yzt_login_indicator).setVisibility(
						View.GONE);
				findViewById(R.id.pinganhui_login_btn_layout).setVisibility(
						View.VISIBLE);
				findViewById(R.id.pinganhui_yzt_login_button)
						.setVisibility(View.GONE);
				findViewById(R.id.pinganhui_login_wlt_layout).setVisibility(
						View.VISIBLE);
				findViewById(R.id.pinganhui_login_yzt_layout).setVisibility(
						View.GONE);
				// A new code is fetched only if the last request was for the other login type;
				// e.g. returning to WLT after a YZT code was loaded finds imageCodeRequestType at
				// MSG_YZT_IMAGE_CODE, so a fresh WLT code is requested.
				if (imageCodeRequestType != MSG_WLT_IMAGE_CODE) {
					getWLTImageValidateCode();
				}
				TCAgent.onEvent(this, "20101", "万里通会员登录tab点击");
			}
			break;
		// 一账通登录Tab
		case R.id.home_yzt_tab:
			if (loginFlag != 1) {
				loginFlag = 1;
				findViewById(R.id.home_wlt_login_indicator).setVisibility(
						View.GONE);
				findViewById(R.id.home_yzt_login_indicator).setVisibility(
						View.VISIBLE);
				findViewById(R.id.pinganhui_login_btn_layout).setVisibility(
						View.GONE);
				findViewById(R.id.pinganhui_yzt_login_button)
						.setVisibility(View.VISIBLE);
				findViewById(R.id.pinganhui_login_wlt_layout).setVisibility(
						View.GONE);
				findViewById(R.id.pinganhui_login_yzt_layout).setVisibility(
						View.VISIBLE);
				if (imageCodeRequestType != MSG_YZT_IMAGE_CODE) {
					getYZTImageValidateCode();
				}
				TCAgent.onEvent(this, "20102", "一账通会员登录tab点击");
			}
			break;
		// 立即注册
		case R.id.textView4:
			inputMethodManager.hideSoftInputFromWindow(
					findViewById(R.id.textView4).getWindowToken(), 0);
			Intent i = new Intent();
			i.setClass(getApplicationContext(), RegisterActivity.class);
			// Request code 20 routes the registration result back to onActivityResult.
			startActivityForResult(i, 20);
			break;
		// 注销
		case R.id.user_logout_button:
			TCAgent.onEvent(getApplicationContext(), "20107", "注销按钮点击");
			showLogOffAlertDialog();
			break;
		// 登录取消按钮
		case R.id.pinganhui_login_cancel_button:
			inputMethodManager.hideSoftInputFromWindow(
					findViewById(R.id.pinganhui_login_cancel_button).getWindowToken(), 0);
			hidePopupWindow();
			isPopDialogState = false;
			pendingIntent = null;
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// inputMethodManager is fetched here, so the onClick branches that hide the keyboard rely
		// on onCreate having run.
		super.onCreate(savedInstanceState);
		// 隐藏输入法
		this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * 积分获取成功回调。
	 */
	protected void onGetScoreSuccess() {
	}

	/**
	 * 退出登录回调。
	 */
	protected void onLogOutSuccess() {
		// Dropping currentUser makes getOverdueScore reload the user from UserInfoCommon, or skip
		// the request if no one is logged in.
		currentUser = null;
	}

	/**
	 * 登录成功回调。
	 */
	protected void onLoginSuccess() {

	}

	/**
	 * 验证码显示后登录弹层可以输入：焦点放到当前登录方式第一个未填的输入框。
	 */
	protected void initHaveLoginPopupSystem() {
		// Example: on the WLT tab with a username typed and the password empty, focus goes to the
		// password field; if all three are filled, focus is left unchanged.
		EditText[] edits = loginFlag == 0 ? new EditText[] { wltUserNameEdit,
				wltPasswordEdit, wltValidCodeEdit } : new EditText[] {
				yztUserIdEdit, yztPasswordEdit, yztValidCodeEdit };
		for (EditText edit : edits) {
			if (edit != null && TextUtils.isEmpty(edit.getText())) {
				edit.requestFocus();
				return;
			}
		}
	}

	/**
	 * 登录后已打开登录前要去的页面（pendingIntent）的回调。
	 */
	protected void onPendingIntentStarted() {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The guide is re-evaluated on each start, including after returning from another
		// activity.
		addGuideImage();// 新手引导
	}

	/**
	 * 解析验证码。
	 * 
	 * @param responsJsonString
	 *            Json字符串
	 * @return Bitmap 验证码图片
	 */
	public Bitmap parseImageCodeResponsJson(final byte[] responsJsonString) {
		// BitmapFactory returns null for bytes that are not an image, and a null array throws
		// inside the try and is caught, so callers get null in both cases.
		Bitmap image = null;
		try {
			image = BitmapFactory.decodeByteArray(responsJsonString, 0,
					responsJsonString.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	@Override
	public void requestLogin() {

		showPopWindow();

	}

	@Override
	public void requestLogin(final Intent intent) {
		// The intent is only stored here; hidePopupWindow clears it again.
		pendingIntent = intent;

		showPopWindow();

	}

	@Override
	public void requestLogin(final Class<? extends Activity> activityClass) {
		Intent intent = new Intent(this, activityClass);
		requestLogin(intent);
	}

	/**
	 * 用一账通返回的凭证发出登录请求。
	 */
	public void requstToaLoginCallback() {

		HashMap<String, String> requestData = new HashMap<String, String>();
		Date date = new Date();
		LogsPrinter.debugError(new StringBuilder().append(date.getTime())
				.toString());
		// appIdFromServer and assertToken come from the MSG_YZT_LOGIN_INFO reply; this request is
		// not signed, and its reply is parsed as a user login just like the WLT one.
		requestData.put("appId", appIdFromServer);
		requestData.put("assert", assertToken);

		CommonNetHelper commonNetHelper = new CommonNetHelper(this);
		commonNetHelper.requestNetData(
				requestData,
				UrlUtils.getUrlFromMap(getApplicationContext(), "yztLogin"),
				MSG_YZT_LOGIN, "", this);
	}

	/*[非 Javadoc]
	 * @see com.pingan.paframe.util.http.HttpDataHandler#response(int, java.lang.Object, int, int)
	 */
	@Override
	public void response(final int responseCode, final Object responseObject,
			final int requestLength, final int requestid) {
		// A null responseObject produces no message, so the handler is never told; any other
		// object must be a byte array.
		if (responseObject != null) {
			byte[] responseData = (byte[]) responseObject;
			String responseString = new String(responseData);
			// arg1 starts at 0 and stays 0 when no branch sets it (an undecodable image, an
			// unknown id, or a score reply without a cached user); the message is still sent.
			Message msg = Message.obtain(handler);
			switch (requestid) {
			case MSG_WLT_IMAGE_CODE:
			case MSG_YZT_IMAGE_CODE:
				// Both image ids share one branch; which shown code is posted follows loginFlag
				// when the reply arrives, not which request produced it.
				validateCodeImage = parseImageCodeResponsJson(responseData);
				if (validateCodeImage != null) {
					if (loginFlag == 0) {
						msg.arg1 = MSG_WLT_IMAGE_SHOWN;
					} else if (loginFlag == 1) {
						msg.arg1 = MSG_YZT_IMAGE_SHOWN;
					}
				}
				break;
			case MSG_WLT_LOGIN:
			case MSG_YZT_LOGIN: {

				if (parseUserResponse(responseString)) {
					// 0000 is the success status in every reply handled here; any other value, or
					// JSON that fails to parse, posts MSG_LOGIN_FAILURE.
					if (statusCode.equals("0000")) {
						msg.arg1 = MSG_LOGIN_SUCCESS;
						Map<String, String> eventParameters = new HashMap<String, String>();
						if (currentUser != null) {
							eventParameters.put("用户名", currentUser.loginId);
							eventParameters.put("登录时间",
									dateTimeFormat.format(new Date()));
							if (requestid == MSG_WLT_LOGIN) {
								TCAgent.onEvent(getApplicationContext(),
										"20104", "万里通会员登录按钮点击",
										eventParameters);
							} else if (requestid == MSG_YZT_LOGIN) {
								TCAgent.onEvent(getApplicationContext(),
										"20105", "一账通会员登录按钮点击",
										eventParameters);
							}
						}

					} else {
						msg.arg1 = MSG_LOGIN_FAILURE;
					}

				} else {
					msg.arg1 = MSG_LOGIN_FAILURE;
				}
			}
				break;
			// No status is checked here: whatever appId and assert were parsed, which may be empty
			// or left over from earlier when data is missing, the final YZT login request is sent
			// at once.
			case MSG_YZT_LOGIN_INFO:
				try {
					JSONObject dataJsonObj = new JSONObject(responseString)
							.optJSONObject("data");
					if (dataJsonObj != null) {
						appIdFromServer = dataJsonObj.optString("appId");
						assertToken = dataJsonObj.optString("assert");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				requstToaLoginCallback();
				break;
			case MSG_SYSTEM_TIME:
				try {
					JSONObject timeStampJsonObj = new JSONObject(responseString);
					timestamp = timeStampJsonObj.optString("result");
					// optString never returns null, so only the empty check matters; an empty
					// result or unparseable JSON falls back to local time, and MSG_SYSTEM_TIME_OK
					// is posted in every case.
					if (timestamp == null || "".equals(timestamp)) {
						timestamp = dateTimeFormatter.format(new Date());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					timestamp = dateTimeFormatter.format(new Date());
				}
				msg.arg1 = MSG_SYSTEM_TIME_OK;
				break;
			case MSG_SIGNATURE:
				try {
					JSONObject timeStampJsonObj = new JSONObject(responseString);// 签名信息
					statusCode = timeStampJsonObj.optString("statusCode");
					responseMessage = timeStampJsonObj.optString("message");
					// signature is stored even on failure; only statusCode decides which code is
					// posted.
					signature = timeStampJsonObj.optString("result");
					if (statusCode.equals("0000")) {
						msg.arg1 = MSG_SIGNATURE_OK;
					} else {
						msg.arg1 = MSG_SIGNATURE_FAILURE;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					msg.arg1 = MSG_SIGNATURE_FAILURE;
				}
				break;

			case MSG_OVERDUE_SCORE: {// 获取过期积分
				// The score reply is ignored unless a user is cached, leaving arg1 at 0.
				if (currentUser != null) {
					try {
						JSONObject responseJsonObj = new JSONObject(
								responseString);
						statusCode = responseJsonObj.optString("statusCode");
						responseMessage = responseJsonObj.optString("message");
						if (statusCode.equals("0000")) {
							JSONObject scoreJsonObj = responseJsonObj
									.optJSONObject("result");
							currentUser.nextMonthScore = scoreJsonObj
									.optString("nextmonthScore");// 过期积分
							currentUser.score = scoreJsonObj
									.optString("availPoints");// 可用积分
							// A successful score reply is what marks the session logged in and
							// saves the user locally, with loginFlag as the login type.
							UserInfoCommon
									.getInstance(this)
									.setLoginType(
											this.loginFlag);
							UserInfoCommon.getInstance(this).setIsLogin(true);

							UserInfoCommon.getInstance(this).saveUserInfo(
									currentUser);// 保存本地

							// runOnUiThread makes these callbacks run on the UI thread whichever
							// thread delivered the reply.
							runOnUiThread(new GetScoreSuccessRunnable(this));
							// rememberLogin is false by default and cleared after use, so this
							// block runs once each time it is set: it saves the last login name
							// and method in the preference file remerberUser, mirrors them in
							// GlobalVariables for the popup's name prefill, and starts the service
							// and score follow-up requests.
							if (rememberLogin) {
								SharedPreferences preference = getSharedPreferences(
										"remerberUser", Context.MODE_PRIVATE);
								preference
										.edit()
										.putString("lastLoginName",
												currentUser.loginId)
										.putInt("lastLoginMethod",
												this.loginFlag).commit();
								GlobalVariables.lastLoginMethod = loginFlag;
								GlobalVariables.lastLoginName = currentUser.loginId;
								PingAnServiceManager.INSTANCE
										.requestForMyServices(this);
								WLTTools.requestForAddScore(this,
										UserInfoCommon
												.getInstance(this)
												.getUserInfo()
												.getMemberId());// 查询万里通积分
								rememberLogin = false;
								runOnUiThread(new LoginSuccessRunnable(this));
							}
							msg.arg1 = MSG_SCORE_OK;
						} else {
							msg.arg1 = MSG_SCORE_FAILURE;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						msg.arg1 = MSG_SCORE_FAILURE;
					}
				}
			}
				break;

			case MSG_APP_UPDATE:// 版本更新
				try {
					JSONObject responseJsonObj = new JSONObject(responseString);
					// optString returns an empty string for a missing key, so only err exactly "0"
					// means no update; e.g. {"err":"1"} or a reply without err is read as an
					// available update with its version and url.
					if ((responseJsonObj.optString("err") != null)
							&& (responseJsonObj.optString("err").equals("0"))) {
						msg.arg1 = MSG_NO_UPDATE;

						TCAgent.onEvent(getApplicationContext(), "20201",
								"无可用更新弹层");

					} else {
						upgradeVersion = responseJsonObj.optString("version");
						upgradeUrl = responseJsonObj.optString("url");
						msg.arg1 = MSG_UPDATE_AVAILABLE;

						// upgradeFlag 0 marks the automatic check and only chooses the analytics
						// event id; both paths post MSG_UPDATE_AVAILABLE.
						if (upgradeFlag == 0) { // 20300,自动更新弹层
							TCAgent.onEvent(getApplicationContext(), "20300",
									"自动更新弹层");
						} else {// 20202,有可用更新弹层
							TCAgent.onEvent(getApplicationContext(), "20202",
									"有可用更新弹层");
						}
					}
				} catch (JSONException e) {
					// A reply that is not valid JSON is treated as no update.
					msg.arg1 = MSG_NO_UPDATE;
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
			handler.sendMessage(msg);
		}

	}

	/**
	 * 新手引导图片的资源编号.
	 * 
	 * @param guideResId
	 *            the guideResId to set
	 */
	protected void setGuideResId(final int guideResId) {
		this.guideResId = guideResId;
	}

	/**
	 * 登录失效（statusCode 1030）：提示后注销，再弹出登录框。
	 */
	@Override
	public void showDialog() {
		CustomDialog dialog = new CustomDialog(this,
				R.layout.layout_confirm_dialog, R.style.dialog, false);
		dialog.setConfirmButtonText("确定");
		dialog.setMessage(getString(R.string.error_need_login));
		dialog.setConfirmListener(new NeedLoginClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * 显示注销提示。
	 */
	public void showLogOffAlertDialog() {
		// The left button confirms the logout through LogoutConfirmClickListener and the right one
		// cancels through PopupCancelClickListener; each listener holds the dialog.
		CustomDialog dialog = new CustomDialog(this,
				R.layout.custom_two_button_layout,
				com.pingan.common.R.style.LSDialog, true);
		dialog.setLeftButtonText("确定");
		dialog.setRightButtonText("取消");
		dialog.setMessage("确定登出您的账户？");
		dialog.setLeftButtonListener(new LogoutConfirmClickListener(this,
				dialog));
		dialog.setRightButtonListener(new PopupCancelClickListener(this, dialog));
		dialog.show();
	}

	@Override
	public void showNetWarningInfo() {
		if (isShowDialog) {
			// isShowDialog and lastFailedConnectionId are inherited. A failed score refresh
			// (MSG_OVERDUE_SCORE) stays silent unless rememberLogin is set, so opening the popup
			// for a logged-in user raises no network alert; any other failed request shows one.
			if (rememberLogin || lastFailedConnectionId != MSG_OVERDUE_SCORE) {
				dialogTools.showOneButtonAlertDialog(
						getString(R.string.net_connect_exception_text), this,
						false);
			} else {
				this.rememberLogin = false;
			}
		}
	}

	/**
	 * 显示UI弹出窗口。
	 */
	public void showPopWindow() {
		// The popup slides down from one full height above its place (Y -1 to 0 relative to
		// itself) over 500 ms, the reverse of hidePopupWindow.
		findViewById(R.id.pop_layout).setVisibility(View.VISIBLE);
		AnimationSet animSet = new AnimationSet(true);
		Animation translateAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
		animSet.addAnimation(translateAnim);
		translateAnim.setDuration(500);
		findViewById(R.id.pop_layout).startAnimation(animSet);

		// Logged-out users get the login form with a fresh image code for the current tab;
		// logged-in users get the info view and a score refresh.
		if (!UserInfoCommon.getInstance(this).isLogined()) {
			findViewById(R.id.home_pop_welcome).setVisibility(View.VISIBLE);
			findViewById(R.id.home_userinfo).setVisibility(View.GONE);
			if (loginFlag == 0) {
				// The remembered name is prefilled only when the last login used this same tab and
				// the field is empty; e.g. lastLoginMethod 1 with loginFlag 0 clears the WLT
				// username.
				if (GlobalVariables.lastLoginMethod != 0) {
					wltUserNameEdit.setText("");
				} else {
					if (TextUtils.isEmpty(wltUserNameEdit.getText().toString()
							.trim())) {
						wltUserNameEdit
								.setText(GlobalVariables.lastLoginName);
					}
				}
				getWLTImageValidateCode();
			} else if (loginFlag == 1) {
				if (GlobalVariables.lastLoginMethod != 1) {
					yztUserIdEdit.setText("");
				} else {
					if (TextUtils.isEmpty(yztUserIdEdit.getText().toString()
							.trim())) {
						yztUserIdEdit.setText(GlobalVariables.lastLoginName);
					}
				}
				getYZTImageValidateCode();
			}

		} else {
			showUserInfoPopupWin();
			getOverdueScore();
		}
		isPopDialogState = true;
	}

	/**
	 * 显示用户信息弹层
	 */
	protected void showUserInfoPopupWin() {
		findViewById(R.id.home_pop_welcome).setVisibility(View.GONE);
		findViewById(R.id.home_userinfo).setVisibility(View.VISIBLE);
		// Always reloads the stored user, replacing any in-memory currentUser.
		currentUser = (UserBean) UserInfoCommon.getInstance(this).getUserInfo();

		if (currentUser != null) {
			// Fields that are empty or the literal text null, which optString yields for a JSON
			// null, are skipped, so the view keeps whatever text it had.
			if (!TextUtils.isEmpty(currentUser.loginId)
					&& !currentUser.loginId.equals("null")) {
				loginIdView.setText(currentUser.loginId);// 登录名
			}
			if (!TextUtils.isEmpty(currentUser.userEmail)
					&& !currentUser.userEmail.equals("null")) {
				emailView.setText(currentUser.userEmail);// 邮箱
			}
			if (!TextUtils.isEmpty(currentUser.score)
					&& !currentUser.score.equals("null")) {
				scoreView.setText(new StringBuilder()
						.append(currentUser.score).append("分").toString());// 积分
			}
			if (!TextUtils.isEmpty(currentUser.nextMonthScore)
					&& !currentUser.nextMonthScore.equals("null")) {
				nextMonthScoreView.setText(new StringBuilder()
						.append(currentUser.nextMonthScore).append("分")
						.toString());// 积分
			}
			if (!TextUtils.isEmpty(currentUser.userMobile)
					&& !currentUser.userMobile.equals("null")) {
				// The mobile number is masked to its first three and last four characters, e.g.
				// 12345678901 becomes 123****8901.
				String number = new StringBuilder()
						.append(currentUser.userMobile.subSequence(0, 3))
						.append("****")
						.append(currentUser.userMobile
								.subSequence(currentUser.userMobile.length() - 4,
										currentUser.userMobile.length()))
						.toString();
				mobileView.setText(number);// 手机号
			}
		}

	}

	/**
	 * 发出WLT登录请求。
	 */
	public void wltLoginRequest() {
		// The loading dialog is shown before the request and is not closed in this method.
		dialogTools.showModelessLoadingDialog();
		HashMap<String, String> requestData = new HashMap<String, String>();
		requestData.put("uname", wltUserNameEdit.getText().toString().trim());
		// The password goes through RSA.encrypt with the certificate file prd_lpms_app_sign.cer
		// before it is sent; username and code are trimmed, the password is not.
		requestData.put("psw", RSA.encrypt("prd_lpms_app_sign.cer",
				wltPasswordEdit.getText().toString(), this));

		// 签名信息
		requestData.put("authType", "md5");

		requestData.put("validCode", wltValidCodeEdit.getText().toString()
				.trim());
		requestData.put("timestamp", wltTimestamp);
		// The sign covers every field above, including the encrypted password and the image-code
		// timestamp.
		String sign = CommonHelper.sortParameters(this, requestData);
		sign += "YOUR_SIGN_SECRET";
		sign = MD5Encryptor.encrypt(sign);
		requestData.put("sign", sign);

		CommonNetHelper commonNetHelper = new CommonNetHelper(this);
		commonNetHelper.requestNetData(requestData,
				UrlUtils.getUrlFromMap(getApplicationContext(), "wltloginUrl"),
				MSG_WLT_LOGIN, null, this);
	}

	/**
	 * 发出YZT登录请求。
	 */
	public void yztLoginRequest() {
		HashMap<String, String> requestData = new HashMap<String, String>();

		// Unlike the other login requests, this one has no MD5 sign; it carries the signature from
		// the MSG_SIGNATURE reply instead.
		requestData.put("appId", "YOUR_APP_ID");
		requestData.put("backFormat", "json");
		requestData.put("userID", yztUserIdEdit.getText().toString().trim());
		// mRSAPassword, signature and timestamp must all be filled before this call; this method
		// does not check them, and a null value goes into the map as it is.
		requestData.put("loginPwd", this.mRSAPassword);
		requestData
				.put("validCode", yztValidCodeEdit.getText().toString().trim());
		requestData.put("signature", signature);
		requestData.put("timestamp", timestamp);

		CommonNetHelper commonNetHelper = new CommonNetHelper(this);
		// The reply comes back as MSG_YZT_LOGIN_INFO, and response() handles it by sending the
		// final login request.
		commonNetHelper.requestNetData(requestData,
				UrlUtils.getUrlFromMap(getApplicationContext(), "yztloginUrl"),
				MSG_YZT_LOGIN_INFO, "Login.txt", this);
	}

}
