/*
 * Phone top-up screen where the user types a mobile number or picks one from contacts, chooses a
 * face value from a popup list, and submits. process fills in the user's own mobile number and
 * calls requestNetData to fetch the card list. Submit then fetches the account's available points.
 * Both replies arrive in response, which tells them apart by parsingBalance and accepts only the
 * reply whose requestId equals the latest requestCode. Outcomes go to messageHandler as Messages
 * whose arg1 is 0, 1111, 1234 or 10000. FillCallsHandler and the listener classes receive this
 * activity and read its fields.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.adapter.PopListAdapter;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.PhoneBillProdBean;
import com.pingan.pinganhui.common.GlobalVariables;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.parser.FillCallCardsParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充话费界面
 */

public class FillCallsActivity extends BaseActivity implements View.OnClickListener,
HttpDataHandler {
	EditText phoneInput;
	TextView hintText;
	Button contactButton;
	Button submitButton;
	ArrayList<String> phoneNumbers;
	TextView contactSelector;
	ListView popupList;
	Resources resources;
	/**
	 * Pre-incremented on every network request, and response drops any reply with a different id.
	 * The card request uses 20001, a later submit uses 20002, and a late 20001 reply is then
	 * ignored.
	 */
	int requestCode = 20000;
	ColorStateList errorColor;
	public ArrayList<PhoneBillProdBean> phoneBillProdList;
	String selectedProdId;
	String[] cardFaceValues;
	String selectedCard;
	double selectedAmount;
	String responseMessage2;
	FillCallCardsParser cardsParser;
	boolean fromContacts = false;
	String message;
	double availPoints;

	/**
	 * FillCallsHandler serves as the Handler callback and gets the arg1 codes set in parser and
	 * response.
	 */
	Handler messageHandler = new Handler(new FillCallsHandler(this));

	//注销前清除页面上的用户信息
	static void clearLoginState(FillCallsActivity activity) {
		activity.clearUserInfo();
	}

	//获取手机号码
	public ArrayList<String> getPhoneNumber(String id, ContentResolver cr) {
		ArrayList<String> phones = new ArrayList<String>();
		// The contact id is joined straight into the selection; it comes from the last path
		// segment of the picked contact URI.
		String selection = "contact_id = " + id;

		Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, selection, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					// "data1" is the column that holds the number in phone data rows.
					String strPhoneNumber = cursor.getString(cursor
							.getColumnIndex("data1")).trim();
					if (strPhoneNumber.startsWith("+86")) {
						strPhoneNumber = strPhoneNumber.substring(3);
					}
					if (strPhoneNumber != null) {
						strPhoneNumber = strPhoneNumber.replace("-", "")
								.replace(" ", "").trim();
					}

					if (TextUtils.isEmpty(strPhoneNumber) == false
							&& strPhoneNumber.length() >= 11) { // 检测到有号码内容
						// Duplicates are skipped by comparing with numbers already kept, and the
						// first match is always added.
						if (phones.size() > 0) {
							if (phones.contains(strPhoneNumber) == false) {
								phones.add(strPhoneNumber.trim());
							}
						} else {
							phones.add(strPhoneNumber.trim());
						}
					} else if (strPhoneNumber != null
							&& strPhoneNumber.length() >= 11) {
						if (strPhoneNumber.length() > 11) {

						}
					}
				} while (cursor.moveToNext());
			}

			if (cursor != null) {
				cursor.close();
			}
		}
		return phones;
	}

	//初始化布局文件
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_fill_calls_page;
	}

	//初始化页面控件
	@Override
	protected void initPageView() {
		super.initPageView();
		phoneInput = (EditText) findViewById(R.id.phone_number_editText_fill_mobile);
		hintText = (TextView) findViewById(R.id.hint_textView_fill_mobile);
		contactButton = (Button) findViewById(R.id.contact_button_fill_mobile);
		submitButton = (Button) findViewById(R.id.dealer_login);
		contactSelector = (TextView) findViewById(R.id.gift_pop_textView_fill_mobile);
		findViewById(R.id.common_but_back).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.common_txt_tittle)).setText(R.string.payservice_title_text_2);
	}

	//初始化点击监听器事件
	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		contactButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		findViewById(R.id.gift_pop_textView_fill_mobile).setOnClickListener(this);
		findViewById(R.id.common_but_log_off).setOnClickListener(new FillCallsLogOffClickListener(this));
	}

	//初始化弹出窗口
	public void initPopupWindow(String[] data) {
		if (data != null) {
			LayoutInflater inflater = this.getLayoutInflater();
			View popview = inflater.inflate(
					R.layout.activity_gift_exchange_pop_window_page, null,
					false);
			if (data.length > 3) {
				popview.findViewById(R.id.gift_pop_imageView)
						.setVisibility(View.VISIBLE);
			} else {
				popview.findViewById(R.id.gift_pop_imageView).setVisibility(
						View.GONE);
			}
			LinearLayout pop_layout = (LinearLayout) findViewById(R.id.panpan);
			pop_layout.addView(popview);

			popupList = (ListView) popview
					.findViewById(R.id.comment_listview);
			// The first face value is stored as the default selection, so an empty array leaves
			// the popup with no adapter.
			if (data != null && data.length != 0) {
				GlobalVariables.selectTextMoney = data[0];
				PopListAdapter popAdapter = new PopListAdapter(this, data);
				popupList.setAdapter(popAdapter);
				popupList
						.setOnItemClickListener(new PhoneBillItemClickListener(this));
			}
		}
	}

	//Activity执行回调函数
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 0 is the contact picker that onClick starts.
		switch (requestCode) {
		case 0:
			if (data != null) {
				Uri contactData = data.getData();
				// The contact id is the last path segment, so a URI ending in "/contacts/42" gives
				// "42".
				String[] contactURI = contactData.toString().trim().split("/");
				String number = null;
				String contactId = contactURI[contactURI.length - 1];
				if (phoneNumbers == null) {
					phoneNumbers = new ArrayList<String>();
				}
				phoneNumbers.clear();
				phoneNumbers = getPhoneNumber(contactId, getContentResolver());

				// One number is formatted into the input and its validity sets the hint text and
				// colour. Several numbers open a single-choice dialog handled by
				// PhoneNumberDialogListener. No numbers leaves the input unchanged.
				if (phoneNumbers.size() == 1) {
					number = phoneNumbers.get(0).trim();
					String reverse = number.replace(" ", "").trim();
					reverse = CommonHelper.formatPhone(reverse);
					phoneInput.setText(reverse);
					boolean isCell = CommonHelper.isCellPhoneNumber(reverse); // 是否是
																				// 移动电话
					if (isCell) {
						hintText.setText("11\u4f4d\u6570\u5b57\u624b\u673a\u53f7\u7801\uff0c\u60a8\u53ef\u4ee5\u4e3a\u81ea\u5df1\u5145\u503c\uff0c\u4e5f\u53ef\u4ee5\u4e3a\u901a\u8baf\u5f55\u4e2d\u8054\u7cfb\u4eba\u5145\u503c\u3002");
						// resources is set in process, which must run before this result arrives.
						errorColor = resources.getColorStateList(R.color.phone_number_input_hint_color);
						hintText.setTextColor(errorColor);
					} else {
						hintText.setText("\u624b\u673a\u53f7\u7801\u6709\u8bef\uff0c11\u4f4d\u6570\u5b57");
						errorColor = resources
								.getColorStateList(R.color.phone_number_input_error_hint_color);
						hintText.setTextColor(errorColor);
					}

				} else if (phoneNumbers.size() > 1) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("\u8bf7\u9009\u62e9\u7535\u8bdd\u53f7\u7801");
					String[] matrix = new String[phoneNumbers
							.size()];
					for (int i = 0; i < phoneNumbers.size(); i++) {
						matrix[i] = phoneNumbers.get(i).trim();
					}
					builder.setSingleChoiceItems(matrix, 0,
							new PhoneNumberDialogListener(this));
					builder.show();
				}
			}
			break;

		default:
			break;
		}
	}

	//处理按钮点击事件
	@Override
	public void onClick(View v) {
		super.onClick(v);
        //处理事件
		switch (v.getId()) {
		case R.id.contact_button_fill_mobile:
			findViewById(R.id.panpan).setVisibility(View.GONE);
			// 触发系统的联系人选择功能
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
			startActivityForResult(intent, 0);
			break;
		case R.id.dealer_login:
			// 提交
			fromContacts = false;
			findViewById(R.id.panpan).setVisibility(View.GONE);
			boolean isCell = CommonHelper.isCellPhoneNumber(phoneInput
					.getText().toString()); // 是否是移动电话
			// Only a valid cell number from a logged-in user with a selected product starts the
			// balance request. A logged-out user gets no message here.
			if (isCell) {
				if (UserInfoCommon.getInstance(this).isLogined()) {
					if (!TextUtils.isEmpty(selectedProdId)) {
						dialogTools.showModelessLoadingDialog();
						// Set before sending so that response passes this reply to parser rather
						// than to the card-list parser.
						parsingBalance = true;
						CommonNetHelper commonNetHelper = new CommonNetHelper(
								FillCallsActivity.this);
						String url = UrlUtils.getUrlFromMap(
								getApplicationContext(),
								"myaccount");
						commonNetHelper.getUserInfo(url,
								"myaccount.txt",
								FillCallsActivity.this, ++requestCode);
					} else {
						dialogTools
								.showOneButtonAlertDialog("\u8bf7\u9009\u62e9\u9700\u8981\u5145\u503c\u7684\u5145\u503c\u9762\u989d\uff01",
										this, false);
					}
				}
			} else {
				hintText.setText("\u624b\u673a\u53f7\u7801\u6709\u8bef\uff0c11\u4f4d\u6570\u5b57");
				errorColor = resources
						.getColorStateList(R.color.phone_number_input_error_hint_color);
				hintText.setTextColor(errorColor);
			}
			break;
		case R.id.gift_pop_textView_fill_mobile:
			contactSelector.setFocusable(true);
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
			imm.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 2);
			// Each tap toggles the face-value panel between shown and hidden.
			if (findViewById(R.id.panpan).getVisibility() == View.VISIBLE) {
				findViewById(R.id.panpan).setVisibility(View.GONE);
			} else {
				findViewById(R.id.panpan).setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * On status "0000" it returns true, even when availPoints is missing or fails to parse; a
	 * parseable value is stored and arg1 1234 is sent. Any other status sends 10000 and returns
	 * false. Invalid JSON returns false without sending a message. message keeps the server text
	 * for the handler.
	 */
	public boolean parser(String jsonStr) {
		JSONObject reuslt = null;
		JSONObject temp = null;
		try {
			reuslt = new JSONObject(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		String statusCode = reuslt.optString("statusCode");
		message = reuslt.optString("message");
		if ("0000".equals(statusCode)) {
			temp = reuslt.optJSONObject("result");
			if (temp != null) {
				String pointString = temp.optString("availPoints");
				if (!TextUtils.isEmpty(pointString)) {
					try {
						availPoints = Double.parseDouble(pointString);
						Message m = new Message();
						m.arg1 = 1234;
						messageHandler.sendMessage(m);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return true;
		} else {
			Message m = new Message();
			m.arg1 = 10000;
			messageHandler.sendMessage(m);
		}
		return false;
	}

	//页面元素初始化
	@Override
	protected void process(Bundle bundle) {
		// This is the only place resources is set; the hint-colour code in onClick and
		// onActivityResult reads it.
		resources = getBaseContext().getResources();
		if (UserInfoCommon.getInstance(this).getUserInfo().getUserMobile() != null) {
			phoneInput.setText(UserInfoCommon.getInstance(this).getUserInfo()
					.getUserMobile()); // 直接填充手机号码
		}

		phoneInput.setOnTouchListener(new FillCallsTouchListener(this));
		phoneInput.addTextChangedListener(new PhoneNumberWatcher(this));
		// The card-list request runs on every pass through process, after the input listeners are
		// attached.
		requestNetData();
	}

	boolean parsingBalance = false;

	@Override
	public void requestNetData() {
		// 本次响应按充值面额列表解析
		parsingBalance = false;
		dialogTools.showModelessLoadingDialog();
		HashMap<String, String> receiveMsg = new HashMap<String, String>();
		receiveMsg.put("authType", "md5");
		// Only authType is signed here, with the same sorted-parameters-plus-key MD5 scheme as the
		// comment list request.
		String sourePwd = CommonHelper.sortParameters(this, receiveMsg);
		String keyStr = "SIGN_KEY_PLACEHOLDER";
		sourePwd += keyStr;
		String sign = MD5Encryptor.encrypt(sourePwd);
		receiveMsg.put("sign", sign);
		CommonNetHelper commonNetHelper = new CommonNetHelper(this);
		commonNetHelper.requestNetData(
				receiveMsg,
				UrlUtils.getUrlFromMap(getApplicationContext(),
						"getFillCallCard"),
				++requestCode, "FillCallCards.txt", this);
	}

	@Override
	public void response(int status, Object data, int extra, int requestId) {
		super.response(status, data, extra, requestId);

		// Replies to older requests fail this check, which also leaves their loading dialog open.
		if (requestCode == requestId) {
			dialogTools.dismissLoadingdialog();

			if (data != null) {
				byte[] xml = (byte[]) data;
				String str = new String(xml);
				if (parsingBalance) {
					parser(str);
				} else {
					cardsParser = new FillCallCardsParser();
					cardsParser.parse(str);
					if (cardsParser != null) {
						responseMessage2 = cardsParser.message;
						// Status "0000" with a non-empty product list sends arg1 0, and with an
						// empty list sends nothing. Any other status sends 1111, with the server
						// message kept in responseMessage2.
						if ("0000".equals(cardsParser.result)) {
							if (cardsParser.phoneBillProdList != null
									&& cardsParser.phoneBillProdList.size() > 0) {
								Message m = new Message();
								m.arg1 = 0;
								messageHandler.sendMessage(m);
							}
						} else {
							Message m = new Message();
							m.arg1 = 1111;
							messageHandler.sendMessage(m);
						}
					}
				}
			}
		}
	}
}
