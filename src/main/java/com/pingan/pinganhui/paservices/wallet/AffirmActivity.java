/*
 * Drives the confirmation step of a points exchange. It reads the exchange kind, product and price
 * from the launching intent, then fetches the member's default delivery address, and lets the user
 * pick a delivery time, an address or a contact's phone number. Picker screens report back through
 * onActivityResult, which fills the shared address, delivery and phone fields. Network replies
 * arrive in response() keyed by the request type given to requestNetData. The order button checks
 * the input for the current exchange kind and forwards the collected fields as extras to
 * SendValidateCodeActivity.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.LogsPrinter;
import com.pingan.common.tools.UrlUtils;
import com.pingan.common.view.CustomDialog;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.AddressListBean.AddressBean;
import com.pingan.pinganhui.bean.UserBean;
import com.pingan.pinganhui.common.Constants;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.parser.AddressListParser;
import com.tendcloud.tenddata.TCAgent;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @description 确认信息 实物兑换/优惠券兑换列表-确认信息
 * 
 */
public class AffirmActivity extends BaseActivity implements View.OnClickListener, HttpDataHandler {
	
	/**
	 * Exchange kind from the intent's "type" extra: 0 for in-store points spending, 1 for gift
	 * exchange, 2 for the lottery. It selects the visible rows, the analytics events and which
	 * extras an order carries.
	 */
	private int type = 0;
	int defaultType = 1;


	/**
	 * Product price in points, truncated from the intent's double "score" extra; scoreNum is
	 * copied from it once in process().
	 */
	int score = 0;
	double userScore = 0;
	private String productName = "";
	private String productId = "";
	private int pendingType = 0;
	/**
	 * Delivery-time choice from SelectTimeActivity: 0 any time, 1 workdays only, 2 holidays only.
	 * It is sent with orders as a string extra.
	 */
	private int deliverType = 0;
	TextView tipText;
	ColorStateList tipColor;
	Resources resources;
	EditText quantityEdit;
	EditText mobileEdit;
	Button contactButton;
	/**
	 * Numbers found for the last picked contact; the choice dialog reads from this list by index
	 * when a row is tapped.
	 */
	ArrayList<String> phoneNumbers;

	/**
	 * Chosen delivery address parts. addressId stays empty until an address is picked or loaded,
	 * and exchange kinds 1 and 2 refuse to order while it is blank.
	 */
	String addressId = "";
	String recipientName;
	String province;
	String city;
	String area;
	String address;
	
	int scoreNum = 0;
	private String couponEndTime;
	com.pingan.pinganhui.bean.AddressListBean addressListBean;

	/**
	 * Once an address id is known this is set, and the address row then opens the address list
	 * instead of the new-address screen.
	 */
	boolean hasAddress = false;
	boolean phoneValid = false;

	UserBean userBean;

	NumberFormat numberFormat;

	private CommonNetHelper netHelper;

	CustomDialog dialog;

	/**
	 * 解析手机号码
	 */
	public ArrayList<String> getPhoneNumber(String contactId, ContentResolver cr) {
		// Each phone row of the contact is normalised: a leading +86, dashes and spaces are
		// stripped, values shorter than 11 characters are dropped, and repeats are skipped. For
		// example, "+86 138-0000-0000" becomes "13800000000".
		ArrayList<String> phones = new ArrayList<String>();
		// The selection matches rows whose contact id equals the given id, which onActivityResult
		// takes from the picked contact URI.
		Cursor phone = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = " + contactId, null, null);
		if (phone != null) {
			if (phone.moveToFirst()) {
				do {
					String mobilePhone = phone.getString(phone.getColumnIndex(Phone.NUMBER)).trim();
					if (mobilePhone.startsWith("+86")) {
						mobilePhone = mobilePhone.substring(3);
					}
					if (mobilePhone != null)
						mobilePhone = mobilePhone.replace("-", "").replace(" ", "").trim();
					// Only length is checked here; whether the number is a valid mobile is decided
					// later by CommonHelper.isCellPhoneNumber.
					boolean valid = !TextUtils.isEmpty(mobilePhone) && mobilePhone.length() >= 11;
					if (!valid)
						continue;

					// A number already collected is not added again, so a contact that has the
					// same number on two rows yields one entry.
					if (phones.size() > 0) {
						if (!phones.contains(mobilePhone)) {
							phones.add(mobilePhone.trim());
						}
					} else {
						phones.add(mobilePhone.trim());
					}
				} while (phone.moveToNext());
			}
			// The cursor is closed after the loop; when the query returns null the method returns
			// an empty list.
			if (phone != null) {
				phone.close();
			}
		}

		return phones;
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.box_affirminfo;
	}

	@Override
	protected void initPageView() {
		isHaveLoginPopup = false;
		findViewById(R.id.titleImage).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.headerTitle)).setText("确认信息");
		quantityEdit = (EditText) findViewById(R.id.rl_edit_number);
		mobileEdit = (EditText) findViewById(R.id.rl_edit_mobile);
		tipText = (TextView) findViewById(R.id.tip);
		contactButton = (Button) findViewById(R.id.importcontact);
		// Requests made in requestNetData go through this helper, and its replies return to this
		// activity as the HttpDataHandler.
		netHelper = new CommonNetHelper(this);
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		findViewById(R.id.llDeliverType).setOnClickListener(this);
		findViewById(R.id.createOrder).setOnClickListener(this);
		findViewById(R.id.rlAddress).setOnClickListener(this);
		findViewById(R.id.createOrder).setOnClickListener(this);

		contactButton.setOnClickListener(this);
		quantityEdit.addTextChangedListener(new PointsInputWatcher(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The branch is chosen by resultCode: 1 means a delivery time, 2 an address picked, 3 an
		// address edited. The contact picker is recognised by requestCode 1, and only when none of
		// those result codes matched.
		if (resultCode == 1) {
			// 选择时间
			deliverType = data.getIntExtra("deliveryTime", 0);
			// Values other than 0, 1 and 2 leave the delivery label unchanged.
			if (deliverType == 0) {
				((TextView) findViewById(R.id.tvDeliverType)).setText("配送时间: 不限");
			} else if (1 == deliverType) {
				((TextView) findViewById(R.id.tvDeliverType)).setText("配送时间: 只工作日配送");
			} else if (2 == deliverType) {
				((TextView) findViewById(R.id.tvDeliverType)).setText("配送时间: 只节假日配送");
			}
		} else if (resultCode == 2) {
			// 选择地址
			addressId = data.getStringExtra("addressId");
			// hasAddress is only switched on here, never back off.
			if (addressId != null && !"".equals(addressId)) {
				hasAddress = true;
			}

			// The label joins name, province, city, area and the detail address;
			// CommonHelper.ToDBC is applied to the whole text.
			recipientName = data.getStringExtra("name");
			province = data.getStringExtra("province");
			city = data.getStringExtra("city");
			area = data.getStringExtra("area");

			address = data.getStringExtra("address");
			((TextView) findViewById(R.id.count_address_select_value))
					.setText(CommonHelper.ToDBC("收货人: " + recipientName + "  收货地址: " + province + city + area + address));
		} else if (resultCode == 3) {
			// 编辑地址
			dialogTools.showModelessLoadingDialog();
			// After an edit the address list is reloaded as request type 1, whose reply is posted
			// to the handler as message 1.
			requestNetData(1);
		} else if (requestCode == 1 && data != null) {
			// The contact id is the last path segment of the returned URI; for example
			// ".../contacts/42" gives "42".
			String results = data.getData().toString().trim();
			String id = results.split("/")[results.split("/").length - 1];
			if (phoneNumbers == null) {
				phoneNumbers = new ArrayList<String>();
			}

			phoneNumbers.clear();

			phoneNumbers = getPhoneNumber(id, getContentResolver());
			// Exactly one number fills the field directly, several open a choice dialog, and none
			// leaves the field as it was.
			if (phoneNumbers.size() == 1) {
				String mobileStr = CommonHelper.formatPhone(phoneNumbers.get(0).trim().replace(" ", "").trim());

				mobileEdit.setText(mobileStr);
				// The tip text turns red for an invalid number and back to the detail colour for a
				// valid one; phoneValid records the outcome.
				if (!CommonHelper.isCellPhoneNumber(mobileStr)) {
					tipText.setText("手机号码有误，11位数字");
					tipColor = resources.getColorStateList(R.color.standard_red);
					tipText.setTextColor(tipColor);
					phoneValid = false;
				} else {
					tipText.setText("11位手机号码，用于接收兑换凭证，您可以发送给自己，也可以发送给他人。");
					tipColor = resources.getColorStateList(R.color.detail);
					tipText.setTextColor(tipColor);
					phoneValid = true;
				}
			} else if (phoneNumbers.size() > 1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(AffirmActivity.this);
				builder.setTitle("请选择电话号码");
				String phoneArray[] = new String[phoneNumbers.size()];
				for (int i = 0; i < phoneNumbers.size(); i++) {
					phoneArray[i] = phoneNumbers.get(i);
				}
				// Row 0 is shown checked, but nothing is applied until a row is tapped. A tap
				// dismisses the dialog and runs the same check as the single-number case.
				builder.setSingleChoiceItems(phoneArray, 0, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						String mobileStr = CommonHelper
								.formatPhone(phoneNumbers.get(which).trim().replace(" ", "").trim());
						mobileEdit.setText(mobileStr);
						if (!CommonHelper.isCellPhoneNumber(mobileStr)) {
							tipText.setText("手机号码有误，11位数字");
							tipColor = resources.getColorStateList(R.color.standard_red);
							tipText.setTextColor(tipColor);
							phoneValid = false;
						} else {
							tipText.setText("11位手机号码，用于接收兑换凭证，您可以发送给自己，也可以发送给他人。");
							tipColor = resources.getColorStateList(R.color.detail);
							tipText.setTextColor(tipColor);
							phoneValid = true;
						}
					}
				});

				builder.show();
			}

		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.llDeliverType:
			Intent intentSelectTime = new Intent(AffirmActivity.this, SelectTimeActivity.class);
			startActivityForResult(intentSelectTime, 0);
			break;
		case R.id.createOrder:
			// SENDTYPE is set before any check, so it changes even when the order is then refused.
			Constants.SENDTYPE = type;
			String number = quantityEdit.getText().toString();
			LogsPrinter.debugError("number", number + "");
			// For an empty quantity a prompt is shown, worded for betting when type is 2. The
			// field is then reset to "1" so the next press has a value.
			if (number == null || "".equals(number)) {
				if (type == 2) {
					dialogTools.showOneButtonAlertDialog("请输入投注数量", this, false);
				} else {
					dialogTools.showOneButtonAlertDialog("请输入兑换数量", this, false);
				}
				quantityEdit.setText("1");
				return;
			}

			// Every order carries authType "md5" and an empty sign. The type-specific extras are
			// added only after that type's checks pass.
			Intent intent = new Intent(AffirmActivity.this, SendValidateCodeActivity.class);
			intent.putExtra("authType", "md5");
			intent.putExtra("sign", "");
			if (type == 0) {
				// 积分到店

				if (!CommonHelper.isCellPhoneNumber(mobileEdit.getText().toString())) {
					tipText.setText("手机号码有误，11位数字");
					tipColor = resources.getColorStateList(R.color.standard_red);
					tipText.setTextColor(tipColor);
				} else {
					if (!UserInfoCommon.getInstance(AffirmActivity.this).isLogined()) {
						requestLogin();
					} else {
						intent.putExtra("number", number);
						intent.putExtra("productId", productId);
						intent.putExtra("scoreNum", scoreNum + "");
						intent.putExtra("yhjEndTime", couponEndTime);
						intent.putExtra("city", city);
						intent.putExtra("province", province);
						intent.putExtra("area", area);
						intent.putExtra("address", address);
						intent.putExtra("productName", productName);
						intent.putExtra("productScore", score + "");
						intent.putExtra("czMobile", mobileEdit.getText().toString());
						startActivity(intent);
					}
				}
			} else if (1 == type) {

				// Kind 1 needs a chosen address, and the quantity goes out under both "productNum"
				// and "number".
				if (addressId == null || "".equals(addressId.trim())) {
					dialogTools.showOneButtonAlertDialog("请先选择收货地址", AffirmActivity.this, false);
				} else {
					// 礼券兑换

					intent.putExtra("productNum", number);
					intent.putExtra("number", number);
					intent.putExtra("scoreNum", scoreNum + "");
					intent.putExtra("productId", productId);
					intent.putExtra("city", city);
					intent.putExtra("province", province);
					intent.putExtra("area", area);
					intent.putExtra("address", address);
					intent.putExtra("addressId", addressId);
					intent.putExtra("productName", productName);
					intent.putExtra("productScore", score + "");
					intent.putExtra("deliverType", deliverType + "");
					startActivity(intent);
				}
			} else if (2 == type) {
				// 抽奖
				if (addressId == null || "".equals(addressId.trim())) {
					dialogTools.showOneButtonAlertDialog("请先选择收货地址", AffirmActivity.this, false);
				} else {
					intent.putExtra("productId", productId);
					intent.putExtra("productCount", number);
					intent.putExtra("number", number);
					intent.putExtra("scoreNum", scoreNum + "");
					intent.putExtra("city", city);
					intent.putExtra("province", province);
					intent.putExtra("area", area);
					intent.putExtra("address", address);
					intent.putExtra("addressId", addressId);
					intent.putExtra("productName", productName);
					intent.putExtra("productScore", score + "");
					intent.putExtra("deliverType", deliverType + "");
					startActivity(intent);
				}
			}
			break;
		case R.id.importcontact:
			Uri uri = Uri.parse("content://com.android.contacts/contacts");
			Intent importIntent = new Intent(Intent.ACTION_PICK);
			importIntent.setType("vnd.android.cursor.dir/contact");
			importIntent.setData(uri);
			// Request code 1 is how onActivityResult recognises the contact picker's reply.
			startActivityForResult(importIntent, 1);
			break;
		case R.id.rlAddress:
			// Both screens start with request code 0, and their results are told apart by result
			// code 2 or 3.
			if (hasAddress) {
				Intent sendIntent = new Intent(AffirmActivity.this, AddressListActivity.class);
				sendIntent.putExtra("type", 1);
				startActivityForResult(sendIntent, 0);
			} else {
				Intent addIntent = new Intent(AffirmActivity.this, NewAddressActivity.class);
				addIntent.putExtra("type", 2);
				startActivityForResult(addIntent, 0);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each kind logs its own exit event; kind 0 also hides the llSend row.
		if (type == 0) {
			TCAgent.onEvent(this, "10509", "积分店面消费_确认信息_退出");
			findViewById(R.id.llSend).setVisibility(View.GONE);
		} else if (1 == type) {
			TCAgent.onEvent(this, "10105", "积分换礼_确认信息_退出");
		} else if (2 == type) {
			TCAgent.onEvent(this, "10303", "积分抽奖_确认信息_退出");
		}
	}

	/**
	 * Reads the default-address reply. It keeps statusCode and message, and when a "result" object
	 * is present it builds a list holding just that one address, with missing keys read as "".
	 * Malformed JSON returns null, which makes response() fall back to the list request.
	 */
	public Object parse(String data) {
		com.pingan.pinganhui.bean.AddressListBean slb = null;
		try {
			JSONObject da = new JSONObject(data);
			slb = new com.pingan.pinganhui.bean.AddressListBean();

			slb.statusCode = da.optString("statusCode");
			slb.message = da.optString("message");

			JSONObject d = da.optJSONObject("result");
			if (d != null) {
				slb.addressList = new ArrayList<AddressBean>();
				AddressBean address = new AddressBean();
				address.addressId = d.optString("addressId");
				address.name = d.optString("name");
				address.provinceId = d.optString("provinceId");
				address.province = d.optString("province");
				address.cityId = d.optString("cityId");
				address.city = d.optString("city");
				address.areaId = d.optString("areaId");
				address.area = d.optString("area");
				address.street = d.optString("street");
				address.address = d.optString("address");
				address.phone = d.optString("phone");
				address.mobile = d.optString("mobile");
				address.deliveryTime = d.optString("deliveryTime");
				address.zipcode = d.optString("zipcode");
				slb.addressList.add(address);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return slb;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// userBean supplies the login id that requestNetData puts in the request body, so it must
		// be loaded before the request below.
		userBean = (UserBean) UserInfoCommon.getInstance(this).getUserInfo();
		resources = getBaseContext().getResources();

		// 查询默认收货地址
		dialogTools.showModelessLoadingDialog();
		// The default address (request type 2) is requested before the intent extras are read; the
		// reply is handled in response().
		requestNetData(2);

		if (getIntent() != null) {
			type = getIntent().getIntExtra("type", 0);
			productName = getIntent().getStringExtra("productName");
			// The cast truncates, so a score of 99.9 becomes 99.
			score = (int) getIntent().getDoubleExtra("score", 0);
			scoreNum = score;
			// Double.parseDouble throws NumberFormatException if the stored balance is not
			// numeric.
			userScore = Double.parseDouble(UserInfoCommon.getInstance(this).getUserScore());
			productId = getIntent().getStringExtra("productId");
			couponEndTime = getIntent().getStringExtra("yhjEndTime");

			((TextView) findViewById(R.id.productTitle)).setText(productName);
			((TextView) findViewById(R.id.product_score)).setText(CommonHelper.format(score)+"分");
			((TextView) findViewById(R.id.txt_gk_fill_oil_order_edit_points)).setText(CommonHelper.format(score)+"分");
			// Kind 0 shows the contact row and tip, locks the quantity field, and prefills the
			// phone with the member's mobile when one is known.
			if (type == 0) {

				TCAgent.onEvent(this, "10509", "积分店面消费_确认信息_进入");

				findViewById(R.id.llSend).setVisibility(View.GONE);
				findViewById(R.id.rlContact).setVisibility(View.VISIBLE);
				tipText.setVisibility(View.VISIBLE);
				quantityEdit.setEnabled(false);
				quantityEdit.setBackgroundColor(Color.TRANSPARENT);

				if (userBean.userMobile != null) {
					mobileEdit.setText(userBean.userMobile);
				}
			} else if (1 == type) {
				TCAgent.onEvent(this, "10105", "积分换礼_确认信息_进入");
				findViewById(R.id.llSend).setVisibility(View.VISIBLE);
			} else if (2 == type) {
				TCAgent.onEvent(this, "10303", "积分抽奖_确认信息_进入");
				findViewById(R.id.llSend).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tvPrice)).setText("投注单价:");
				((TextView) findViewById(R.id.tvScore)).setText("投注数量:");
			}
		}
		((TextView) findViewById(R.id.pointResidue)).setText(Html.fromHtml("<font color='#4f5257'>您的积分余额为：</font><font color='#dd5522'>"
				+ CommonHelper.formatWithThousandSeparatorAndDecimalPoint(UserInfoCommon.getInstance(this).getUserScore())
				+ "</font>分"));
	}

	/**
	 * 请求网络数据
	 */
	public void requestNetData(int type) {
		Map<String, Serializable> headmap = new HashMap<String, Serializable>();
		Map<String, String> bodymap = new HashMap<String, String>();

		// The sign is the MD5 of the sorted body parameters followed by a fixed key. It is
		// computed before "sign" itself is put into the map.
		bodymap.put("uname", userBean.loginId);
		bodymap.put("authType", "md5");

		// 生成签名字符串
		StringBuffer sbSign = new StringBuffer();
		sbSign.append(CommonHelper.sortParameters(this, bodymap));
		sbSign.append("YOUR_SIGN_KEY");
		bodymap.put("sign", MD5Encryptor.encrypt(sbSign.toString()));

		// Type 2 calls the default-address endpoint and any other type calls the address list. The
		// type passes through the helper and returns as response()'s type argument.
		if (type == 2) {
			netHelper.requestNetData(bodymap,
					UrlUtils.getUrlFromMap(getApplicationContext(), "getMemberDefaultSendAddr"), type,
					"getMemberDefaultSendAddr.txt", this);
		} else {
			netHelper.requestNetData(bodymap, UrlUtils.getUrlFromMap(getApplicationContext(), "addresslist"), type,
					"addresslist.txt", this);
		}
	}

	@Override
	public void response(int action, Object state, int msg, int type) {
		// The loading dialog is dismissed first for every reply, including failures.
		dialogTools.dismissLoadingdialog();
		// A null payload is reported to the handler as message 1000 and goes no further.
		if (state == null) {
			handler.sendEmptyMessage(1000);
			return;
		}

		// The payload is taken as raw bytes and decoded with the platform default charset.
		byte[] buffer = (byte[]) state;
		String str = new String(buffer);

		// Types 0 and 1 parse with AddressListParser and post message 0 or 1; a null parse result
		// posts nothing.
		if (type == 0) {
			addressListBean = (com.pingan.pinganhui.bean.AddressListBean) new AddressListParser().parse(str.toString());
			if (addressListBean != null) {
				handler.sendEmptyMessage(0);
			}
		} else if (1 == type) {
			addressListBean = (com.pingan.pinganhui.bean.AddressListBean) new AddressListParser().parse(str.toString());
			if (addressListBean != null) {
				handler.sendEmptyMessage(1);
			}
		} else if (2 == type) {
			addressListBean = (com.pingan.pinganhui.bean.AddressListBean) parse(str.toString());
			if (addressListBean != null) {
				// Only status "0000" with at least one address fills the fields from the first
				// entry. A parse failure, another status or an empty result all fall back to the
				// address list request (type 0). This label uses the address plus street, not
				// province, city and area.
				if ("0000".equals(addressListBean.statusCode)) {
					if (addressListBean.addressList != null && addressListBean.addressList.size() > 0) {
						addressId = addressListBean.addressList.get(0).addressId;
						recipientName = addressListBean.addressList.get(0).name;
						province = addressListBean.addressList.get(0).province;
						city = addressListBean.addressList.get(0).city;
						area = addressListBean.addressList.get(0).area;
						address = addressListBean.addressList.get(0).address;
						((TextView) findViewById(R.id.count_address_select_value)).setText(CommonHelper.ToDBC(
								"收货人: " + recipientName + "  收货地址: " + address + addressListBean.addressList.get(0).street));
						hasAddress = true;
					} else {
						requestNetData(0);
					}
				} else {
					requestNetData(0);
				}
			} else {
				requestNetData(0);
			}
		}
	}

	/**
	 * AddressHandler2 is given this activity and receives messages 0, 1 and 1000 from response().
	 */
	Handler handler = new AddressHandler2(this);
}
