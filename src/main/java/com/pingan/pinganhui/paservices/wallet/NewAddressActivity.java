/*
 * Adds or edits a delivery address. process fills the form in edit mode and starts a background
 * task that prepares the address database; selectView and the wheel contents are built only after
 * that, and each choice flows back through updateRegion. Saving validates the form, signs the
 * parameters with MD5 and posts them, and the network callback hands the result to handler as a
 * message. The wheels, panel and lists are static, so all instances of this screen share them.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.common.view.CustomDialog;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.adapter.StringAdapter;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.AddressDBBean;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建/编辑配送地址：省、市、区由三个滚轮从本地地址库（raw/address2）选择
 */
public class NewAddressActivity extends BaseActivity implements View.OnClickListener, HttpDataHandler {

	/** 地址库查询 */
	static AddressResolver addressResolver;

	/** 省市区选择面板 */
	static ProductSelectView selectView;

	/** 省、市、区滚轮 */
	static WheelView provinceWheel;
	static WheelView cityWheel;
	static WheelView areaWheel;

	/** 滚轮当前显示的省、市、区 */
	static List<AddressDBBean> provinces = new ArrayList<AddressDBBean>();
	static List<AddressDBBean> cities = new ArrayList<AddressDBBean>();
	static List<AddressDBBean> areas = new ArrayList<AddressDBBean>();

	/** 市、区滚轮上显示的名称 */
	static List<String> cityNames = new ArrayList<String>();
	static List<String> areaNames = new ArrayList<String>();

	/** 保存地址的返回结果 */
	JSONObject responseJson = null;

	/** 保存成功的提示框 */
	CustomDialog confirmDialog = null;

	/** 0：地址列表新建，1：编辑，2：确认信息页新建 */
	int addressType = 0;

	/**
	 * Created in process before the database task starts.
	 */
	AddressDBManager addressDbManager;

	/** 1：地址库已就绪，0：保存结果，1000：保存无返回 */
	Handler handler = new AddressHandler(this);

	private EditText nameEdit;
	private EditText mobileEdit;
	private EditText phoneEdit;
	private EditText streetEdit;
	private EditText zipcodeEdit;
	private TextView regionText;

	/** 编辑时的地址ID */
	private String addressId = "";

	/** 选中的省、市、区 */
	private String province = "";
	private String city = "";
	private String area = "";

	@Override
	protected int initPageLayoutID() {
		return R.layout.new_address;
	}

	@Override
	protected void initPageView() {
		isHaveLoginPopup = false;
		nameEdit = (EditText) findViewById(R.id.address_name);
		mobileEdit = (EditText) findViewById(R.id.address_mobile);
		phoneEdit = (EditText) findViewById(R.id.address_phone);
		streetEdit = (EditText) findViewById(R.id.address_street);
		zipcodeEdit = (EditText) findViewById(R.id.address_zipcode);
		regionText = (TextView) findViewById(R.id.address_region);
		provinceWheel = (WheelView) findViewById(R.id.province_wheel);
		cityWheel = (WheelView) findViewById(R.id.city_wheel);
		areaWheel = (WheelView) findViewById(R.id.area_wheel);
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		regionText.setOnClickListener(this);
		findViewById(R.id.region_done).setOnClickListener(this);
		findViewById(R.id.address_save).setOnClickListener(this);
		streetEdit.addTextChangedListener(new AddressLengthWatcher(this));
	}

	@Override
	protected void process(Bundle bundle) {
		Intent intent = getIntent();
		if (intent != null) {
			// A missing type extra counts as 0; only type 1 fills the form from the extras.
			addressType = intent.getIntExtra("type", 0);
			if (addressType == 1) {
				// 编辑：填入原地址
				((TextView) findViewById(R.id.address_title)).setText("编辑配送地址");
				// getStringExtra gives null when this extra is missing, and saveAddress sends that
				// as an empty addressId.
				addressId = intent.getStringExtra("addressId");
				nameEdit.setText(intent.getStringExtra("name"));
				mobileEdit.setText(intent.getStringExtra("mobile"));
				phoneEdit.setText(intent.getStringExtra("phone"));
				streetEdit.setText(intent.getStringExtra("address"));
				zipcodeEdit.setText(intent.getStringExtra("zipcode"));
				// Null region extras become empty strings in updateRegion, so the save check will
				// then ask the user to choose a region.
				updateRegion(intent.getStringExtra("province"), intent.getStringExtra("city"),
						intent.getStringExtra("area"));
			}
		}
		addressDbManager = new AddressDBManager(this);
		// 地址库拷贝完成后发消息1，再建滚轮
		new Thread(new AddressDatabaseInitTask(this)).start();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.address_region:// 打开省市区滚轮
			// selectView stays null until the address database is ready, so a tap before then does
			// nothing.
			if (selectView != null) {
				findViewById(R.id.region_panel).setVisibility(View.VISIBLE);
			}
			break;
		case R.id.region_done:// 关闭滚轮
			findViewById(R.id.region_panel).setVisibility(View.GONE);
			break;
		case R.id.address_save:
			saveAddress();
			break;
		default:
			break;
		}
	}

	/**
	 * 校验后提交地址
	 */
	private void saveAddress() {
		String name = nameEdit.getText().toString().trim();
		String mobile = mobileEdit.getText().toString().trim();
		String street = streetEdit.getText().toString().trim();
		String zipcode = zipcodeEdit.getText().toString().trim();
		// The checks stop at the first failure, so only one alert shows. Name, mobile, province,
		// city and a street of 1 to 100 characters are required; the zip code is optional but must
		// be 6 digits if given; area and phone may be empty.
		if (TextUtils.isEmpty(name)) {
			dialogTools.showOneButtonAlertDialog("请输入收货人姓名", this, false);
			return;
		}
		if (!CommonHelper.isCellPhoneNumber(mobile)) {
			dialogTools.showOneButtonAlertDialog("手机号码有误，11位数字", this, false);
			return;
		}
		if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
			dialogTools.showOneButtonAlertDialog("请选择所在地区", this, false);
			return;
		}
		if (TextUtils.isEmpty(street) || street.length() > 100) {
			dialogTools.showOneButtonAlertDialog("请输入详细地址，长度不可超过100位字符", this, false);
			return;
		}
		if (!TextUtils.isEmpty(zipcode) && !zipcode.matches("\\d{6}")) {
			dialogTools.showOneButtonAlertDialog("邮政编码为6位数字", this, false);
			return;
		}
		dialogTools.showModelessLoadingDialog();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uname", UserInfoCommon.getInstance(this).getUserInfo().getLoginId());
		params.put("addressId", addressId == null ? "" : addressId);
		params.put("name", name);
		params.put("mobile", mobile);
		params.put("phone", phoneEdit.getText().toString().trim());
		params.put("province", province);
		params.put("city", city);
		params.put("area", area);
		// Each id is looked up by name in the current static lists; when the name is not found, ""
		// is sent.
		params.put("provinceId", idOf(provinces, province));
		params.put("cityId", idOf(cities, city));
		params.put("areaId", idOf(areas, area));
		params.put("street", street);
		params.put("zipcode", zipcode);
		params.put("authType", "md5");
		// The signature covers the sorted form of every parameter added so far, so sign must be
		// added only after it is computed.
		String sign = MD5Encryptor.encrypt(CommonHelper.sortParameters(this, params) + "YOUR_SIGN_KEY");
		params.put("sign", sign);
		new CommonNetHelper(this).requestNetData(params,
				UrlUtils.getUrlFromMap(getApplicationContext(), "saveAddress"), 0, "saveAddress.txt", this);
	}

	private static String idOf(List<AddressDBBean> list, String name) {
		for (AddressDBBean bean : list) {
			if (bean.name.equals(name)) {
				return bean.id;
			}
		}
		return "";
	}

	@Override
	public void response(int status, Object data, int extra, int requestId) {
		// No data means the request returned nothing; this is reported as message 1000.
		if (data == null) {
			handler.sendEmptyMessage(1000);
			return;
		}
		try {
			responseJson = new JSONObject(new String((byte[]) data));
		} catch (JSONException e) {
			e.printStackTrace();
			// Text that cannot be parsed still counts as a reply: an empty JSONObject is kept, and
			// message 0 is sent.
			responseJson = new JSONObject();
		}
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onDestroy() {
		// 只清除本页面建立的滚轮与选择面板，不影响已打开的新页面
		if (provinceWheel == findViewById(R.id.province_wheel)) {
			selectView = null;
			provinceWheel = null;
			cityWheel = null;
			areaWheel = null;
		}
		super.onDestroy();
	}

	/**
	 * 记下选中的省、市、区，并显示在地区一栏
	 */
	final void updateRegion(String province, String city, String area) {
		// Null parts become "", so ("广东省", "深圳市", null) shows "广东省 深圳市 ".
		this.province = province == null ? "" : province;
		this.city = city == null ? "" : city;
		this.area = area == null ? "" : area;
		regionText.setText(this.province + " " + this.city + " " + this.area);
	}

	/**
	 * 名称超过5个字时只显示前3个字加"..."
	 */
	static String shortName(String name) {
		// For example, a 6-character name shows its first 3 characters plus "...", while a
		// 5-character name is shown whole. The full name stays in the bean list for lookups.
		return name.length() > 5 ? name.substring(0, 3) + "..." : name;
	}

	/**
	 * 省市区选择：地址库就绪后建立三个滚轮，滚动时由各监听联动下一级
	 */
	class ProductSelectView {

		ProductSelectView(NewAddressActivity activity) {
			// provinces keeps the beans in the same order as the shortened names on the wheel, so
			// a wheel index is also a list index.
			provinces.clear();
			provinces.addAll(addressResolver.getAddressList(null, 1));
			List<String> provinceNames = new ArrayList<String>();
			for (AddressDBBean bean : provinces) {
				provinceNames.add(shortName(bean.name));
			}
			provinceWheel.setVisibleItems(5);
			cityWheel.setVisibleItems(5);
			areaWheel.setVisibleItems(5);
			provinceWheel.setAdapter(new StringAdapter(provinceNames));
			provinceWheel.addChangingListener(new ProvinceChangedListener(this));
			cityWheel.addChangingListener(new CityChangedListener(this));
			areaWheel.addChangingListener(new DistrictChangedListener(this));
			// With no provinces there is nothing to preselect, and this constructor sets no city
			// or area adapter.
			if (provinces.size() == 0) {
				return;
			}
			// The preset names are copied before the listener call below, so scrolling uses the
			// values held on entry even if that call changes the activity's region.
			String presetProvince = activity.province;
			String presetCity = activity.city;
			String presetArea = activity.area;
			// 先按第一个省建好市、区
			new ProvinceChangedListener(this).onChanged(provinceWheel, 0, 0);
			// 编辑时滚到原来的省、市、区
			provinceWheel.setCurrentItem(indexOf(provinces, presetProvince));
			// cities and areas are read as they stand after the listener call.
			cityWheel.setCurrentItem(indexOf(cities, presetCity));
			areaWheel.setCurrentItem(indexOf(areas, presetArea));
		}

		private int indexOf(List<AddressDBBean> list, String name) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).name.equals(name)) {
					return i;
				}
			}
			// A name that is not found, such as an empty preset for a new address, falls back to
			// the first item.
			return 0;
		}

		/**
		 * 滚轮选中的省、市、区
		 */
		void updateSelectedRegion(String province, String city, String area) {
			// Passes the wheels' choice to the activity's updateRegion, which stores it and
			// refreshes the region text.
			updateRegion(province, city, area);
		}
	}
}
