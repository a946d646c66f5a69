/*
 * Drives the phone-number registration screen. It validates the form, sends signed requests
 * through CommonNetHelper and turns each reply into a Message for RegisterMessageHandler. Tapping
 * the code button first asks whether the number is already registered; the verification-code
 * request itself is issued by the static requestSmsCode. Tapping register posts the form with an
 * RSA-encrypted password. A success reply saves the user as logged in and records the login name
 * for the next launch. All three kinds of reply arrive in response, told apart by connectionId,
 * with the result in arg1 and any server text in responseMessage.
 */
package com.pingan.pinganhui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.encrypt.RSA;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.nethelper.CommonNetHelper.RequestBuilder;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.common.view.CustomDialog;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.UserBean;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.paservices.PingAnServiceManager;
import com.pingan.pinganhui.util.WLTTools;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, HttpDataHandler{
	EditText phoneInput = null;
	private EditText codeInput = null;
	private EditText passwordInput = null, confirmPasswordInput = null; 
	private CheckBox agreementCheckBox = null;
	Button getCodeButton = null;
	Button registerButton = null;
	/**
	 * Server text from the latest SMS or register reply, set in response before the Message is
	 * sent; check replies leave it unchanged.
	 */
	String responseMessage = null;
	/**
	 * Two sets of ids share this list: smsRequestType, registerRequestType and
	 * checkRegisteredRequestType tag requests as connectionId, while the others are arg1 result
	 * codes posted to handler. All ten values are distinct.
	 */
	private final int smsFailedCode = 2, smsSentCode = 3, registerSucceededCode = 4, registerFailedCode = 5, smsRequestType = 6, registerRequestType = 7, checkRegisteredRequestType = 8, 
			alreadyRegisteredCode = 9, notRegisteredCode=16, checkFailedCode = 17;
	/**
	 * Created when a register request is sent and completed in response on success; null until the
	 * first send.
	 */
	private UserBean userBean = null;
	private TextView ruleTextView = null;

	/**
	 * Static entry that shows a one-button dialog on the given activity with no view to focus, for
	 * callers that hold only the activity.
	 */
	static void showMessageDialog(RegisterActivity activity, String message, View viewToClick){
		activity.showDialog2(message, viewToClick, null);
	}

	/**
	 * The confirm listener receives both views, and either may be null: onClick passes null for
	 * viewToClick on the code button and null for viewToFocus when the agreement box is unchecked.
	 */
	final void showDialog2(String message, final View viewToClick, final View viewToFocus){
		final CustomDialog dialog = new CustomDialog(this, R.layout.wlt_alert, R.style.MyDialog, false);
		dialog.setConfirmButtonText(getString(R.string.dialog_button_confirm));
		dialog.setMessage(message);
		dialog.setConfirmListener(new FocusViewClickListener(this, dialog, viewToClick, viewToFocus));
		dialog.show();
	}

	//请求发送短信验证码
	static void requestSmsCode(RegisterActivity activity){
		// Signs phoneNum, sendType and authType: the sortParameters output plus the suffix is
		// MD5-hashed and stored as sign after the other entries, so the hash never covers sign
		// itself. The reply reaches response tagged with smsRequestType.
		HashMap<String,String> hashMap = new HashMap<String, String>();
		hashMap.put("phoneNum", activity.phoneInput.getText().toString().trim());
		hashMap.put("sendType", "SMSCode");
		hashMap.put("authType", "md5");
		hashMap.put("sign", MD5Encryptor.encrypt(CommonHelper.sortParameters(activity, hashMap) + "YOUR_SIGN_KEY"));
		new CommonNetHelper(activity).requestNetData(hashMap, UrlUtils.getUrlFromMap(activity.getApplicationContext(), "obtainmsgcode"),
				activity.smsRequestType, null, activity);
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.register;
	}

	@Override
	protected void initPageView() {
		findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.title)).setText(R.string.register_title);
		phoneInput = (EditText)findViewById(R.id.phone_edittext);
		codeInput = (EditText)findViewById(R.id.code_edittext);
		passwordInput = (EditText)findViewById(R.id.pw_edittext);
		confirmPasswordInput = (EditText)findViewById(R.id.confirm_pw_edittext);
		agreementCheckBox = (CheckBox)findViewById(R.id.agree_checkbox);
		getCodeButton = (Button)findViewById(R.id.get_vercode_btn);
		registerButton = (Button)findViewById(R.id.register_btn);
		ruleTextView = (TextView)findViewById(R.id.agreement_textview);
		String register1 = getString(R.string.register_rule);
		// Wrapping the text in <u> makes Html.fromHtml render it underlined, marking it as the
		// tappable link to the rules page.
		ruleTextView.setText(Html.fromHtml("<u>"+register1+"</u>"));
	}

	@Override
	protected void initPageViewListener() {
		// Cleared ahead of super.initPageViewListener(), so any use the base class makes of it
		// there already sees false.
		isHaveLoginPopup = false;
		super.initPageViewListener();
		getCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		ruleTextView.setOnClickListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {

	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void showNetWarningInfo(){
		super.showNetWarningInfo();
		// Re-enables the register button, which onClick disables before sending, whenever the base
		// class shows a network warning.
		registerButton.setClickable(true);
	}
	@Override
	public void onBackPressed(){
		// Only phone, password and confirmation are checked, so text in the code field alone still
		// lets the screen close without asking.
		if(TextUtils.isEmpty(phoneInput.getText().toString().trim()) && TextUtils.isEmpty(passwordInput.getText().toString().trim()) &&
				TextUtils.isEmpty(confirmPasswordInput.getText().toString().trim())){
			//输入为空直接退出
			finish();
		}else{
			//不为空弹出提示框
			final CustomDialog dialog = new CustomDialog(this, R.layout.wlt_alert, R.style.MyDialog, true);
			dialog.setLeftButtonText("确定");
			dialog.setRightButtonText("取消");
			dialog.setMessage("您确定要离开万里通注册页面？");
			// The left button confirms leaving through RegisterCancelClickListener; the right one
			// only dismisses the dialog.
			dialog.setLeftButtonListener(new RegisterCancelClickListener(this, dialog));
			dialog.setRightButtonListener(new DismissDialogClickListener(this, dialog));
			dialog.show();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_vercode_btn://获取验证码
			// The number must be non-empty and pass isCellPhoneNumber before any request;
			// otherwise the dialog focuses phoneInput and the button stays enabled.
			if(CommonHelper.isEmpty(phoneInput.getText().toString().trim()) || !CommonHelper.isCellPhoneNumber(phoneInput.getText().toString().trim())){
				showDialog2(getString(R.string.wrong_phone_inpout), null, phoneInput);
				break;
			}
			// The button is disabled and given its normal background while the check is pending;
			// the offline branch below restores both.
			getCodeButton.setClickable(false);
			getCodeButton.setBackgroundResource(R.drawable.wlt_button_normal);
			if (!CommonHelper.isNetworkAvailable(RegisterActivity.this)) {
				dialogTools.showOneButtonAlertDialog(getString(R.string.net_fail),this,false);
				getCodeButton.setClickable(true);
				getCodeButton.setBackgroundResource(R.drawable.wlt_selector_button);
				break;
			}
			// Asks the server whether the number is already registered; the reply arrives in
			// response as checkRegisteredRequestType and becomes alreadyRegisteredCode,
			// notRegisteredCode or checkFailedCode.
			HashMap<String,String> hashMap = new HashMap<String, String>();
			hashMap.put("id", phoneInput.getText().toString().trim());
			hashMap.put("type", "mobile");
			hashMap.put("authType", "md5");
			hashMap.put("sign", MD5Encryptor.encrypt(CommonHelper.sortParameters(this, hashMap) + "YOUR_SIGN_KEY"));
			new CommonNetHelper(this).requestNetData(hashMap, UrlUtils.getUrlFromMap(getApplicationContext(), "checkisregistered"),
					checkRegisteredRequestType, null, RegisterActivity.this);
			break;
		case R.id.register_btn://注册
			// Disabled first so a second tap cannot send twice; the register branch of response
			// re-enables it, and so does the offline branch.
			registerButton.setClickable(false);
			((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(findViewById(R.id.register_btn).getWindowToken(), 0);
			// Checks run in a fixed order and the first failure stops: agreement, phone format,
			// non-empty code, password rule (isValidPassWord also gets the phone number), then
			// matching confirmation. Passwords are compared untrimmed, so trailing spaces count.
			if(!agreementCheckBox.isChecked()){
				showDialog2(getString(R.string.agree_register_rule), registerButton, null);
				break;
			}
			if(CommonHelper.isEmpty(phoneInput.getText().toString().trim()) || !CommonHelper.isCellPhoneNumber(phoneInput.getText().toString().trim())){
				showDialog2(getString(R.string.wrong_phone_inpout), registerButton, phoneInput);
				break;
			}
			if(codeInput.getText().toString().trim().length() == 0){
				showDialog2(getString(R.string.wrong_code_inpout), registerButton, codeInput);
				break;
			}
			if(!CommonHelper.isValidPassWord(passwordInput.getText().toString(),phoneInput.getText().toString().trim())){
				showDialog2(getString(R.string.wrong_password_inpout), registerButton, passwordInput);
				break;
			}
			if(!confirmPasswordInput.getText().toString().equals(passwordInput.getText().toString())){
				showDialog2(getString(R.string.wrong_confirm_password), registerButton, confirmPasswordInput);
				break;
			}
			// The register branch of response dismisses this loading dialog.
			dialogTools.showModelLoadingDialog();
			if (!CommonHelper.isNetworkAvailable(RegisterActivity.this)) {
				dialogTools.showOneButtonAlertDialog(getString(R.string.net_fail),this,false);
				registerButton.setClickable(true);
				break;
			}
			HashMap<String, String> mapG = new HashMap<String, String>();
			mapG.put("phoneNum", phoneInput.getText().toString().trim());
			// Only the password encrypted with the named certificate enters the map, never the
			// plain text.
			mapG.put("password", RSA.encrypt("prd_lpms_app_sign.cer", passwordInput.getText().toString(), this));
			mapG.put("regchannel", "Internet");
			mapG.put("code", codeInput.getText().toString().trim());
			mapG.put("regfrom", "000009990109034V");
			mapG.put("authType", "md5");
			// Computed over the six entries above and added last, as in requestSmsCode.
			mapG.put("sign", MD5Encryptor.encrypt(CommonHelper.sortParameters(this, mapG) + "YOUR_SIGN_KEY"));
			// Prepared before sending so the success branch in response only has to add memberId.
			userBean = new UserBean();
			userBean.loginId = phoneInput.getText().toString().trim();
			userBean.userMobile = phoneInput.getText().toString().trim();
			new CommonNetHelper(RegisterActivity.this).requestNetData(
					new RequestBuilder(this, mapG,
							UrlUtils.getUrlFromMap(getApplicationContext(), "register"))
							.connectionId(registerRequestType).connectionTimeOut(30000));
			break;
		case R.id.agreement_textview://注册条例
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), RegisterRuleActivity.class);
			startActivity(intent);
			break;
		case R.id.common_title_back:
			onBackPressed();
		break;
		default:
			break;
		}
	}
	CountDownTimer countDownTimer = null;
	
	/**
	 * Built when the field is initialised, so it exists before any response;
	 * RegisterMessageHandler receives this activity and handles the arg1 codes.
	 */
	public Handler handler = new Handler(new RegisterMessageHandler(this));

	@Override
	public void response(int responseType, Object responseObject,
			int responseStatus, int connectionId) {
		// A null responseObject posts nothing, so no Message reaches handler for that call.
		if(responseObject != null){
			byte[] responseBody = (byte[]) responseObject;
			// Decoded with the platform default charset.
			String jsonData = new String(responseBody);
			Log.d("RegisterActivity", "jsonData:"+jsonData);
			// obtain(handler) sets handler as the target; arg1 stays 0 if connectionId matches
			// none of the three request ids.
			Message message = Message.obtain(handler);
			if(connectionId == smsRequestType){
				try {

					JSONObject jsonObject = new JSONObject(jsonData);
					String resultCode = jsonObject.optString("resultCode");
					responseMessage = jsonObject.optString("resultMessage");
					// Only the literal "error" counts as failure; any other resultCode, or none,
					// is treated as sent.
					if(resultCode.equals("error")){
						message.arg1 = smsFailedCode;
					}else{
						message.arg1 = smsSentCode;
					}
				} catch (JSONException e) {
					message.arg1 = smsFailedCode;
					e.printStackTrace();
				}
			}else if(connectionId == registerRequestType){
				// Dismissal and re-enabling happen before parsing, so they apply to success,
				// failure and malformed replies alike.
				dialogTools.dismissLoadingdialog();
				registerButton.setClickable(true);
				try {
					JSONObject jsonObject = new JSONObject(jsonData);
					String errorCode = jsonObject.optString("errorCode");
					responseMessage = jsonObject.optString("errorMessage");
					String memberId = jsonObject.optString("memberId");
					// "00" is the only success value. The user is stored and marked logged in with
					// login type 0. The same name and method 0 go to the remerberUser preferences,
					// which SplashActivity reads into GlobalVariables at the next launch.
					if(errorCode.equals("00")){
						userBean.memberId = memberId;
						userBean.userEmail = "";
						userBean.loginId = phoneInput.getText().toString().trim();
						userBean.userMobile = userBean.loginId;
						UserInfoCommon.getInstance(RegisterActivity.this).setLoginType(0);
						UserInfoCommon.getInstance(RegisterActivity.this).saveUserInfo(userBean);
						UserInfoCommon.getInstance(RegisterActivity.this).setIsLogin(true);
						getSharedPreferences("remerberUser",MODE_PRIVATE).edit()
						.putString("lastLoginName", userBean.loginId)
						.putInt("lastLoginMethod", 0).commit();
						//初始化当前用户的已订阅的服务
						PingAnServiceManager.INSTANCE.requestForMyServices(RegisterActivity.this);		
						WLTTools.requestForAddScore(RegisterActivity.this, memberId);
						message.arg1 = registerSucceededCode;
						//注册事件统计
						Map<String, String> mapUM = new HashMap<String, String>();
						// Reads the login id back from UserInfoCommon, so it reflects the user
						// just saved.
						mapUM.put("用户名", UserInfoCommon.getInstance(RegisterActivity.this).getUserInfo().getLoginId());
						TCAgent.onEvent(getApplicationContext(), "20106","万里通会员注册按钮点击",mapUM);
					}else{
						message.arg1 = registerFailedCode;
					}
				} catch (JSONException e) {
					message.arg1 = registerFailedCode;
					e.printStackTrace();
				}
			}else if(connectionId == checkRegisteredRequestType){
				try {
					JSONObject object = new JSONObject(jsonData);
					String checkStatus = object.optString("status");
					// Status "1" means already registered; any other status, present or not, is
					// treated as not registered.
					if(checkStatus.equals("1")){
						message.arg1 = alreadyRegisteredCode;
					}else{
						message.arg1 = notRegisteredCode;
					}
				} catch (JSONException e) {
					message.arg1 = checkFailedCode;
					e.printStackTrace();
				}
			}
			handler.sendMessage(message);
		}
		
	}
}
