/*
 * Loads and shows one preferential merchant, identified by the merchantId extra. This happens on
 * creation (process) and when a new Intent reaches the running activity (onNewIntent, which first
 * clears the shown fields). requestNetData sends a signed get_special_merchant_info request, and
 * response parses the reply into detailBean, sending the handler 0 on success or 5 on failure. The
 * clickable rows dial the displayed phone number, open a map at the merchant's coordinates, or
 * open OtherPreferentialMerchantsActivity in other-stores or surrounding mode with detailBean
 * attached.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.MyMapActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.PreferentialMercantDetailBean;
import com.pingan.pinganhui.parser.PreferentialMerchantDetailParser;
import com.pingan.pinganhui.util.WLTTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 特惠商户详情页面
 */
public class PreferentialMerchantDetailActivity extends BaseActivity implements
		View.OnClickListener {

	ImageView imageView;
	TextView nameView;
	TextView addressView;
	TextView phoneView;
	TextView timeView;
	TextView detailView;
	TextView pointsView;
	TextView priceView;
	/**
	 * Filled by response; it stays null until a reply parses, and the map and list rows read it.
	 */
	PreferentialMercantDetailBean detailBean;
	private Uri phoneUri;
	private CommonNetHelper netHelper;
	private String merchantId = "";// 商户ID
	String title = "";

	/**
	 * 带时间的日期只保留日期部分
	 */
	static String formatDate(String date) {
		// A value made of a four-digit year, a date and a time of day separated by one space is
		// cut at that space to its date part. A date-only value, or any other shape, is returned
		// unchanged; a null date throws.
		return !date.matches("\\d{4}-\\d{1,2}-\\d{1,2}")
				&& date.matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{1,2}:\\d{1,2}") ? date
				.split(" ")[0] : date;
	}

	/**
	 * 取商户图片地址（固定使用480x800尺寸的图片）
	 */
	static String getMerchantImageUrl(PreferentialMerchantDetailActivity activity) {
		if (activity.detailBean != null
				&& activity.detailBean.merchantImgPaths != null
				&& activity.detailBean.merchantImgPaths.size() > 0) {
			int widthPixels = activity.mDisplayMetrics.widthPixels;
			int heightPixels = activity.mDisplayMetrics.heightPixels;
			if ((Math.abs(widthPixels - 720) >= 100 || Math.abs(heightPixels - 1280) >= 100)
					&& (Math.abs(widthPixels - 640) >= 100 || Math.abs(heightPixels - 960) >= 100)) {
				widthPixels -= 480;
				if (Math.abs(widthPixels) < 100) {
					Math.abs(heightPixels - 800);
				}
			}
			String path = null;
			// Only the merchant_img_480x800 entry is used; an empty string comes back when the
			// bean, the map, or that entry is missing or empty.
			String key = String.format("merchant_img_%dx%d", Integer.valueOf(480),
					Integer.valueOf(800));
			if (activity.detailBean.merchantImgPaths.containsKey(key)) {
				path = activity.detailBean.merchantImgPaths.get(key);
			}
			if (!TextUtils.isEmpty(path)) {
				return WLTTools.getCMSURL(activity, path);
			}
		}
		return "";
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.preferential_merchant_detail_layout;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		imageView = (ImageView) findViewById(R.id.imageView);
		nameView = (TextView) findViewById(R.id.name);
		addressView = (TextView) findViewById(R.id.address);
		phoneView = (TextView) findViewById(R.id.phone);
		timeView = (TextView) findViewById(R.id.time);
		detailView = (TextView) findViewById(R.id.details);
		pointsView = (TextView) findViewById(R.id.points);
		priceView = (TextView) findViewById(R.id.price);
		netHelper = new CommonNetHelper(this);

	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		findViewById(R.id.contactShopLayout).setOnClickListener(this);// 联系商户
		findViewById(R.id.contactPhoneLayout).setOnClickListener(this);// 联系电话
		findViewById(R.id.arroundShopLayout).setOnClickListener(this);// 周边门店
		findViewById(R.id.otherShopLayout).setOnClickListener(this);// 其他门店
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.contactPhoneLayout:// 电话
			// Dials whatever number is currently shown, not a field of detailBean; ACTION_DIAL
			// only opens the dialer with the number filled in.
			if (!TextUtils.isEmpty(phoneView.getText().toString())) {
				phoneUri = Uri.parse("tel:"
						+ phoneView.getText().toString());
				Intent intent = new Intent(Intent.ACTION_DIAL, phoneUri);
				startActivity(intent);
			}
			break;
		case R.id.contactShopLayout:// 地图
			// Needs a name and both coordinates; jingdu is sent as longitude and weidu as
			// latitude.
			if (detailBean != null
					&& !TextUtils.isEmpty(detailBean.merchantName)
					&& !TextUtils.isEmpty(detailBean.jingdu)
					&& !TextUtils.isEmpty(detailBean.weidu)) {
				Intent intent = new Intent(this, MyMapActivity.class);
				// If a coordinate fails to parse, the exception is only logged, the remaining
				// coordinate puts are skipped, and the map still opens with the store name.
				try {
					intent.putExtra("longitude",
							Double.parseDouble(detailBean.jingdu));
					intent.putExtra("latitude",
							Double.parseDouble(detailBean.weidu));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				intent.putExtra("storeName", detailBean.merchantName);
				startActivity(intent);
			}
			break;
		case R.id.otherShopLayout:// 其他门店
			Intent intent = new Intent(this,
					OtherPreferentialMerchantsActivity.class);
			intent.putExtra("type",
					OtherPreferentialMerchantsActivity.TYPE_OTHERPREFERENTIALMERCHANT);
			// detailBean is null if this row is pressed before the reply arrives, and the list
			// screen then sends no request.
			intent.putExtra("merchantDetailBean", detailBean);
			startActivity(intent);
			break;
		case R.id.arroundShopLayout:// 周边门店
			Intent intentSURROUNDING = new Intent(this,
					OtherPreferentialMerchantsActivity.class);
			intentSURROUNDING
					.putExtra("type",
							OtherPreferentialMerchantsActivity.TYPE_SURROUNDINGMERCHANT);
			intentSURROUNDING.putExtra("merchantDetailBean", detailBean);
			startActivity(intentSURROUNDING);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Resets the scroll position and every displayed field, so the previous merchant's data is
		// not shown while the new one loads; the price keeps its currency suffix.
		ScrollView scrollView = (ScrollView) findViewById(R.id.parser_details);
		scrollView.smoothScrollTo(0, 0);

		imageView.setBackgroundResource(R.drawable.default_club_icon);
		nameView.setText("");
		addressView.setText("");
		phoneView.setText("");
		timeView.setText("");
		pointsView.setText("");
		priceView.setText(" 元");
		TextView textView = ((TextView) findViewById(R.id.tvTitle));
		textView.setText("");

		if (intent != null) {
			// Read from the new Intent argument, because getIntent would still return the Intent
			// the activity was started with; setIntent is not called here.
			merchantId = intent.getStringExtra("merchantId");
		}
		requestNetData();
	}

	@Override
	protected void process(Bundle savedInstanceState) {

		ScrollView scrollView = (ScrollView) findViewById(R.id.parser_details);
		scrollView.smoothScrollTo(0, 0);

		if (getIntent() != null) {
			merchantId = getIntent().getStringExtra("merchantId");
		}
		// Both a first start and a new Intent end in the same request, driven by merchantId.
		requestNetData();
	}

	/**
	 * 请求网络数据
	 */
	@Override
	public void requestNetData() {
		// Shown before the request; response dismisses it whatever the outcome.
		dialogTools.showModelessLoadingDialog();

		Map<String, String> signMap = new HashMap<String, String>();
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("authType", "md5");
		paramsMap.put("act", "api");
		paramsMap.put("st", "get_special_merchant_info");
		paramsMap.put("merchant_id", merchantId);

		// Same signing scheme as the list screen: an MD5 hash of the sorted parameters plus a
		// fixed suffix, added as "sign" afterwards.
		String signData = CommonHelper.sortParameters(
				PreferentialMerchantDetailActivity.this, paramsMap);
		StringBuilder source = new StringBuilder();
		signData = source.insert(source.length(), signData).append(
				"YOUR_SIGN_SALT").toString();
		signData = MD5Encryptor.encrypt(signData);
		paramsMap.put("sign", signData);

		// Always tagged 0; response does not check the tag, so every reply that arrives is
		// applied.
		netHelper.requestNetData(paramsMap, UrlUtils.getUrlFromMap(
				getApplicationContext(), "merchant_url"), 0,
				"merchant_url.txt", this, true);

	}

	@Override
	public void response(int type, Object message, int requestId,
			int outTimeType) {

		dialogTools.dismissLoadingdialog();
		if (message == null) {
			handler.sendEmptyMessage(5);
		} else {
			byte[] stringMessage = (byte[]) message;
			String stringBuilder = new String(stringMessage).replace(">", "> ")
					.replace("<", "< ");
			String str = Html.fromHtml(stringBuilder).toString();
			// The text passes through Html.fromHtml twice, so doubly escaped entities are fully
			// decoded: "&amp;amp;" becomes "&amp;" and then "&".
			detailBean = (PreferentialMercantDetailBean) new PreferentialMerchantDetailParser()
					.parse(Html.fromHtml(str).toString());
			// 0 is sent only when detailBean parsed; 5 covers both a missing reply and a reply the
			// parser rejected.
			if (detailBean != null) {
				handler.sendEmptyMessage(0);
			} else {
				handler.sendEmptyMessage(5);
			}
		}
	}

	/**
	 * Created with this activity; response reports all its results through it.
	 */
	Handler handler = new PreferentialMerchantDetailHandler(this);
}
