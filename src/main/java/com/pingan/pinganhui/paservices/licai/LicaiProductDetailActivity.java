/*
 * Displays one product passed in the Intent as a serializable "productbean" extra, with the bank
 * name, icon and phone found by its bankId in BankAndPhoneConstants. process fills the views found
 * in initPageView, and onClick then uses the state process leaves behind. bankPhone and bankName
 * feed the map and call actions, productBean goes to the calculator screen, and isFocused drives
 * the favourite toggle. The toggle records each change through LicaiUtils.instance and briefly
 * shows a text overlay added directly to the WindowManager.
 */
package com.pingan.pinganhui.paservices.licai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.common.tools.ReflectionUtils;
import com.pingan.common.view.CustomDialog;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.ProductBean;
import com.pingan.pinganhui.common.BankAndPhoneConstants;
import com.pingan.pinganhui.util.LicaiUtils;

import java.text.DecimalFormat;
import java.util.List;

public class LicaiProductDetailActivity extends BaseActivity {

	private TextView nameText = null, rateText = null, amountText = null,
			currencyText = null, typeText = null, areaText = null,
			dateRangeText = null, periodText = null;
	private ImageView focusIcon = null;
	String bankPhone = null; // 理财产品银行电话
	private String bankName = "";//银行名称
	boolean isFocused = false;
	WindowManager windowManager = null;
	/**
	 * Overlay window settings filled in initPageView; the flags keep the overlay from taking focus
	 * or touches, so taps pass through to the screen below.
	 */
	private LayoutParams toastParams = new LayoutParams();
	TextView toastView = null;

	private ProductBean productBean = null;

	/**
	 * Shows the filled or empty icon for the current isFocused; callers change the flag first and
	 * then call this.
	 */
	private void updateFocusIcon() {
		if (isFocused) {
			focusIcon.setImageResource(R.drawable.icon_focus);
		} else {
			focusIcon.setImageResource(R.drawable.icon_unfocus);
		}
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.licai_product_detail;
	}

	@Override
	protected void initPageView() {
		isHaveLoginPopup = false;// 不加载登录框
		super.initPageView();
		toastView = new TextView(this);
		toastView.setBackgroundResource(R.drawable.light_toast);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		toastParams.type = LayoutParams.TYPE_APPLICATION;
		toastParams.format = PixelFormat.RGBA_8888;
		toastParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
				| LayoutParams.FLAG_NOT_TOUCHABLE
				| LayoutParams.FLAG_NOT_TOUCH_MODAL;
		toastParams.gravity = Gravity.CENTER_VERTICAL;
		toastParams.x = 0;
		toastParams.y = 0;
		toastParams.width = LayoutParams.WRAP_CONTENT;
		toastParams.height = LayoutParams.WRAP_CONTENT;
		((TextView) findViewById(R.id.layout_clicktiltle_root_tiltle)).setText("理财产品详情");
		nameText = (TextView) findViewById(R.id.product_detail_layout_name);
		rateText = (TextView) findViewById(R.id.product_detail_layout_rate_value);
		amountText = (TextView) findViewById(R.id.product_detail_layout_amount_value);
		currencyText = (TextView) findViewById(R.id.product_detail_layout_currency_value);
		dateRangeText = (TextView) findViewById(R.id.product_detail_layout_date_range_value);
		areaText = (TextView) findViewById(R.id.product_detail_layout_place_value);
		typeText = (TextView) findViewById(R.id.product_detail_layout_type_value);
		periodText = (TextView) findViewById(R.id.product_detail_layout_min_period_value);
		focusIcon = (ImageView) findViewById(R.id.product_detail_layout_focus_icon);
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		findViewById(R.id.product_detail_layout_call_icon).setOnClickListener(
				this);
		findViewById(R.id.product_detail_layout_map_icon)
				.setOnClickListener(this);
		findViewById(R.id.product_detail_layout_focus).setOnClickListener(this);
		findViewById(R.id.product_detail_layout_computer).setOnClickListener(
				this);
		findViewById(R.id.layout_clicktiltle_root_backic).setOnClickListener(
				this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.layout_clicktiltle_root_backic) {
			finish();
		} else if (v.getId() == R.id.product_detail_layout_map_icon) {
			Intent intent = new Intent(LicaiProductDetailActivity.this,
					MyMapActivity.class);

			// The phone extra is left out when empty, while bankName is always sent and stays ""
			// if process found no bank entry.
			if (!TextUtils.isEmpty(bankPhone)) {
				intent.putExtra("bankPhone", bankPhone);
			}
			intent.putExtra("bankName", bankName);

			startActivity(intent);
		} else if (v.getId() == R.id.product_detail_layout_computer) {
			Intent intent = new Intent(this, ComputerActivity.class);
			// Passes the bean under the key "productBean" for ComputerActivity to read.
			intent.putExtra("productBean", productBean);
			startActivity(intent);
		} else if (v.getId() == R.id.product_detail_layout_focus) {
			if (isFocused) {
				isFocused = false;
				updateFocusIcon();
				// The overlay is added only when it has no parent, since adding a view already
				// attached to the WindowManager fails. A second tap within 3 s reuses the visible
				// overlay and just changes its text.
				if (toastView.getParent() == null)
					windowManager.addView(toastView, toastParams);
				toastView.setText("取消关注");
				toastView.setTextColor(Color.WHITE);
				new Handler().postDelayed(
						new RemoveDetailOverlayRunnable(this),
						3000);
				// Removal is keyed by productId, while adding below passes the whole bean.
				LicaiUtils.instance.removeFocusedProduct(productBean.productId);
			} else {
				isFocused = true;
				updateFocusIcon();
				if (toastView.getParent() == null)
					windowManager.addView(toastView, toastParams);
				toastView.setText("已添加关注");
				toastView.setTextColor(Color.WHITE);
				new Handler().postDelayed(
						new RemoveDetailViewRunnable(this),
						3000);
				LicaiUtils.instance.addFocusedProduct(productBean);
			}
		} else if (v.getId() == R.id.product_detail_layout_call_icon) {// 拨打电话
			// Nothing happens without a phone number; process also hides the call row in that
			// case.
			if (!TextUtils.isEmpty(bankPhone)) {
				final CustomDialog dialog = new CustomDialog(this,
						ReflectionUtils.getResIdFromName(getPackageName(), "R.layout.layout_confirm_dialog"),
						ReflectionUtils.getResIdFromName(getPackageName(), "R.style.dialog"), true);
				dialog.setLeftButtonText("拨号");
				dialog.setRightButtonText("取消");
				dialog.setTitle("拨打电话");
				dialog.setMessage(bankPhone);
				// 拨号（ACTION_CALL，直接拨出）或取消
				dialog.setLeftButtonListener(new DialPhoneClickListener(this, dialog));
				dialog.setRightButtonListener(new DismissDialogClickListener(this, dialog));
				dialog.show();
			}
		}
	}

	@Override
	protected void process(Bundle bundle) {
		productBean = (ProductBean) getIntent().getSerializableExtra(
				"productbean");
		if (productBean != null) {
			List<String> banks = null;
			// With no bank entry or an empty list, the name is shown alone; otherwise the first
			// bank name is put in front of it, separated by two spaces.
			if(BankAndPhoneConstants.bankMap.containsKey(productBean.bankId)) {
				banks = BankAndPhoneConstants.bankMap.get(productBean.bankId);
			}
			if(banks == null || banks.size() == 0) {
				nameText.setText(productBean.name);
			} else {
				nameText.setText(banks.get(0) + "  " + productBean.name);
			}
			// Always two decimals: a rate of 4.5 shows as "4.50%".
			DecimalFormat decimalFormat = new DecimalFormat("#0.00");
			rateText.setText(decimalFormat.format(productBean.rate) + "%");
			amountText.setText(productBean.amount + "元");
			dateRangeText.setText(productBean.start + "至" + productBean.end);
			// Only currency 1 is treated as foreign; every other value shows as RMB.
			if (productBean.currency == 1) {
				currencyText.setText("外币");
			} else {
				currencyText.setText("人民币");
			}
			areaText.setText(productBean.area);
			// Types outside 0 to 2 match no case and leave typeText as the layout set it.
			switch (productBean.type) {
			case 0:
				typeText.setText("保本保收益");
				break;
			case 1:
				typeText.setText("保本不保收益");
				break;
			case 2:
				typeText.setText("不保本");
				break;
			}
			periodText.setText(productBean.period2 + "天");

			int bankId = productBean.bankId;
			if (BankAndPhoneConstants.bankIcon.containsKey(bankId)) {
				int bankImg = BankAndPhoneConstants.bankIcon.get(bankId);
				((ImageView) findViewById(R.id.product_detail_layout_bank_icon))
						.setBackgroundResource(bankImg);
			} else {
				((ImageView) findViewById(R.id.product_detail_layout_bank_icon))
						.setBackgroundResource(R.drawable.bank_default);
			}
			// Same lookup as above; bankName keeps its "" default when the list is missing or
			// empty.
			List<String> bankNameList = BankAndPhoneConstants.bankMap.get(bankId);
			if(bankNameList!=null && bankNameList.size() > 0) {
				bankName = bankNameList.get(0);
			}
			((ImageView) findViewById(R.id.product_detail_layout_call_icon))
					.setBackgroundResource(R.drawable.icon_telpon);
			bankPhone = BankAndPhoneConstants.bankPhoneMap.get(bankId);
			// INVISIBLE rather than GONE hides the call row but keeps its space in the layout.
			if (bankPhone == null || "".equals(bankPhone))
				findViewById(R.id.product_detail_layout_call).setVisibility(
						View.INVISIBLE);
		}

		// A missing bean leaves every product text view unfilled and isFocused false, so the
		// unfocused icon is shown.
		if (productBean != null && LicaiUtils.instance.isFocus(productBean.productId)) {
			isFocused = true;
		} else {
			isFocused = false;
		}

		updateFocusIcon();
	}

}
