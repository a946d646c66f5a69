/*
 * Shows a points-lottery product whose productId comes from the starting Intent. process sets the
 * titles and buttons and calls requestNetData, which sends a signed request tagged 0. response
 * routes each reply by its tag: tag 0 is parsed into productBean, and tag 1 goes to parser, which
 * reads the user's available points. Every outcome reaches the handler as a message code.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.common.view.MyGallery;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.adapter.DetailsGalleryAdapter;
import com.pingan.pinganhui.adapter.PublicDetailsParser;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.PublicDetailsBean;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽奖-商品详情页
 */
public class ProductDetailsActivity extends BaseActivity implements HttpDataHandler {

	CommonNetHelper netHelper;
	/**
	 * Static, so it is shared by every instance and overwritten each time initPageView runs.
	 */
	public static DisplayMetrics dm;

	String productId = ""; // 商品ID
	String extraText = "";
	double priceValue = 0;
	String title = "";

	MyGallery galleryView; // 展示图片slide
	DetailsGalleryAdapter galleryAdapter;
	ImageView imageView;

	/**
	 * Set by parser from availPoints; it keeps its previous value when that text is not a number.
	 */
	double userBalance; // 可用积分
	PublicDetailsBean productBean;
	String productName; // 商品名称
	String productMsg; // 商品说明
	double score; // 抽奖所需积分

	int galleryPosition;

	String message;

	Handler handler = new ProductDetailsHandler(this);

	@Override
	protected int initPageLayoutID() {
		return R.layout.product_details_activity;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		findViewById(R.id.setvew_layout).setVisibility(View.VISIBLE);
		galleryView = (MyGallery) findViewById(R.id.mygallery);
		imageView = (ImageView) findViewById(R.id.productImageView);
		netHelper = new CommonNetHelper(this);
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		findViewById(R.id.productDetailsBuy).setOnClickListener(new ProductDetailsBuyClickListener(this));
		findViewById(R.id.productDetailsHelp).setOnClickListener(new ProductDetailsHelpClickListener(this));
		findViewById(R.id.productDetailsComment).setOnClickListener(new ProductDetailsCommentClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TCAgent.onEvent(this,"10302","积分抽奖_商品信息_退出");
	}

	/**
	 * Returns false and sends 2 when the text is not JSON or statusCode is not "0000". For "0000"
	 * it returns true and sends 1 only if result holds a non-empty availPoints; a missing result
	 * or empty points sends nothing.
	 */
	public boolean parser(String message) {

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(message);
		} catch (JSONException e) {

			e.printStackTrace();
			handler.sendEmptyMessage(2);
			return false;
		}

		String statusCode = jsonObject.optString("statusCode");
		// Stored before the status check, so the server message is kept on failure too.
		this.message = jsonObject.optString("message");
		if ("0000".equals(statusCode)) {
			JSONObject result = jsonObject.optJSONObject("result");
			if (result != null) {
				String availPoints = result.optString("availPoints");
				if (!"".equals(availPoints)) {
					try {
						userBalance = Double.parseDouble(availPoints);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Sent even when parsing failed and userBalance was left as it was.
					handler.sendEmptyMessage(1);
				}
			}
		} else {
			handler.sendEmptyMessage(2);
			return false;
		}
		return true;
	}

	@Override
	protected void process(Bundle savedInstanceState) {

		netHelper = new CommonNetHelper(this);
		if (getIntent() != null) {

			productId = getIntent().getStringExtra("productId");

			TCAgent.onEvent(this,"10302","积分抽奖_商品信息_进入");

			((TextView) findViewById(R.id.tvRight)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.productDetailsBuy))
					.setText("立即抽奖");

			((TextView) findViewById(R.id.tvTitle)).setText("积分抽奖详情");

			findViewById(R.id.linearLayout_buy).setVisibility(View.VISIBLE);

			requestNetData();
		}
	}

	@Override
	public void requestNetData() {
		dialogTools.showModelessLoadingDialog();
		@SuppressWarnings({ "unused", "unchecked" })
		Map<String, String> signMap = new HashMap();
		@SuppressWarnings("rawtypes")
		HashMap<String, String> paramsMap = new HashMap();
		// Only productId and authType are signed, using the same MD5 scheme with a fixed suffix;
		// "sign" is added after hashing.
		paramsMap.put("productId", productId);
		paramsMap.put("authType", "md5");
		String signData = CommonHelper.sortParameters(
				ProductDetailsActivity.this, paramsMap);
		StringBuilder source = new StringBuilder();
		signData = source.insert(source.length(), signData).append(
				"YOUR_SIGN_SALT").toString();
		signData = MD5Encryptor.encrypt(signData);
		paramsMap.put("sign", signData);
		// Tagged 0, so response parses the reply as product details.
		netHelper.requestNetData(paramsMap, UrlUtils.getUrlFromMap(
				getApplicationContext(), "details"), 0,
				"productdetails.txt", this);
	}

	@Override
	public void response(int type, Object message, int status, int requestId) {
		// The base class handles the reply first; the dialog is then dismissed whatever the
		// result.
		super.response(type, message, status, requestId);
		dialogTools.dismissLoadingdialog();
		// A missing reply sends 1000, a code separate from the parse failures, which send 2.
		if (message == null) {
			handler.sendEmptyMessage(1000);
		} else {

			byte[] stringMessage = (byte[]) message;
			String str = new String(stringMessage);
			// The fourth argument is the tag given when the request was sent; any tag other than 0
			// or 1 is ignored.
			if (requestId == 0) {

				productBean = (PublicDetailsBean) new PublicDetailsParser()
						.parse(str);
				if (productBean != null) {
					handler.sendEmptyMessage(0);
				} else {
					handler.sendEmptyMessage(2);
				}

			} else if (1 == requestId) {

				// parser reports its outcome to the handler itself.
				parser(str);
			}

		}

	}

}
