/*
 * Financial calculator screen. It can prefill amount, rate and period from a product passed in the
 * intent, and it fetches bank rates per period from the server. Income is computed either from the
 * typed annual rate or piece by piece from the bank rates. The reply arrives as Base64 text, is
 * decoded to JSON and fills interestByPeriod and periods. A message is then sent to handler with
 * arg1 set to 2 for failure or 3 for success, and handler runs ComputerMessageCallback. If the
 * network fails, a SummaryLoadTask runs with the bank code and name.
 */
package com.pingan.pinganhui.paservices.licai;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.pinganhui.R;

import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.ProductBean;
import com.pingan.pinganhui.common.MyApplication;

import java.text.DecimalFormat;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 理财计算器
 * 
 */
public class ComputerActivity extends BaseActivity implements HttpDataHandler{
	
	// 本金
	EditText amountEdit = null;
	// 年利率
	EditText rateEdit = null;
	// 理财周期
	EditText periodEdit = null;
	// 总收益
	TextView totalView = null;
	// 预计收益
	TextView incomeView = null;
	// 日收益
	TextView dailyIncomeView = null;
	// 计算结果
	TextView resultView = null;
	
	InputMethodManager inputMethodManager = null;
	/**
	 * Matches digit strings with at least one non-zero digit: "007" matches, while "000" and "" do
	 * not.
	 */
	public final String positive_integer_regexp = "^[0-9]*[1-9][0-9]*$";

	String bankCode = null;
	String bankName = null;
	String rateText = null;
	
	private final int currencyDecimals = 2;
	private final int rateDecimals = 3;
	
	// 是否尚未获取到银行利率数据
	boolean ratesPending = true;
	String errorMessage = null;
	private final int requestTimeout = 10000;

	private final int minPeriod = 0;
	private final int maxPeriod = 1;
	
	Toast toast = null;
	
	/**
	 * Maps each period to its rate. periods holds the same keys under its own comparator, and
	 * calculateBankIncome takes periods.first() as the base term.
	 */
	TreeMap<Long, Double> interestByPeriod = new TreeMap<Long, Double>(new DescendingLongComparator(this));
	TreeSet<Long> periods = new TreeSet<Long>(new ReverseLongComparator(this));
	
	// 按输入的年利率计算收益（按360天/年）
	static double calculateFixedRateIncome(ComputerActivity activity, long period, long amount) {
		// The rate is a percentage over a 360-day year: rate "3.6", amount 10000 and period 30
		// give 3.6*10000*0.01*30/360 = 30.0; rateText must parse as a number.
		return Double.parseDouble(activity.rateText) * amount * 0.01 * period / 360.0;
	}
	
	private void setDecimalFilter(EditText editText, int maxLength, int warningsid) {
		// Replaces any filters already on the field with this single InputLengthFilter.
		editText.setFilters(new InputFilter[] { new InputLengthFilter(this, maxLength, maxLength, warningsid) });
	}
	
	static void showToast(ComputerActivity activity, int resId) {
		// Reuses one Toast, so repeated warnings change the text of the same toast instead of
		// creating new ones.
		if (activity.toast == null) {
			activity.toast = Toast.makeText(activity.getApplicationContext(), resId, Toast.LENGTH_SHORT);
		} else {
			activity.toast.setText(resId);
		}
		activity.toast.show();
	}
	
	// 按银行各期限利率分段计算收益：先按首个期限计整期，余下天数依次取不超过余数的最大期限计算
	static double calculateBankIncome(ComputerActivity activity, long period, long amount) {
		// At least one period must be stored, because first() on an empty set throws
		// NoSuchElementException; a first period of 0 would make the division below throw
		// ArithmeticException.
		long firstPeriod = activity.periods.first().longValue();
		long fullTerms = period / firstPeriod;
		long remaining = period % firstPeriod;
		// Whole terms of the first period come first: with first period 90 at rate 2.0 and period
		// 200, fullTerms is 2 and remaining is 20, giving 90*0.02*2/360 = 0.01 per unit of amount.
		double income = firstPeriod * (activity.interestByPeriod.get(firstPeriod).doubleValue() * 0.01) * fullTerms / 360.0;
		while (remaining >= 0L) {
			long matched;
			if (activity.periods != null && activity.periods.size() != 0) {
				// Each pass picks the largest stored period not above remaining, then adds that
				// period's rate for that many days and subtracts it.
				matched = Long.MIN_VALUE;
				for (Long candidate : activity.periods) {
					long value = candidate;
					if (value <= remaining && matched < value) {
						matched = value;
					}
				}
			} else {
				matched = 0L;
			}
			if (remaining < matched) {
				continue;
			}
			Double rate = activity.interestByPeriod.get(matched);
			if (rate == null) {
				// A period with no stored rate contributes nothing.
				rate = 0.0;
			}
			if (matched == 0L) {
				// A matched 0 charges all leftover days at the 0-period rate and ends the loop:
				// with rate 1.0 and 20 days left this adds 1.0*0.01*20/360.
				income = rate * 0.01 * remaining / 360.0 + income;
				break;
			}
			income += rate * 0.01 * matched / 360.0;
			remaining -= matched;
		}
		// The income built so far is per unit of amount, so it is scaled by amount only once, at
		// the end.
		return income * amount;
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.licai_computer;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		((TextView) this.findViewById(R.id.title_left_txt)).setText("计算器");
		findViewById(R.id.title_set_lyt).setVisibility(View.VISIBLE);
		findViewById(R.id.title_right_img).setVisibility(View.VISIBLE);
		findViewById(R.id.title_right_img).setBackgroundResource(R.drawable.pro_detail_js_right);
		((TextView) this.findViewById(R.id.title_right_txt)).setText(R.string.computer);
		inputMethodManager = ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE));
		amountEdit = (EditText) findViewById(R.id.moneyInvestedEdt);
		rateEdit = (EditText) findViewById(R.id.indicatedYieldEdt);
		periodEdit = (EditText) findViewById(R.id.daysInvestedEdt);
		totalView = (TextView) findViewById(R.id.interestShow);
		dailyIncomeView = (TextView) findViewById(R.id.interestDueShow);
		incomeView = (TextView) findViewById(R.id.totalInterestShow);
		resultView = (TextView) findViewById(R.id.totalInterestDueShow);
	}

	@Override
	protected void initPageViewListener() {
		// Amount and period share the limit value 11 and rate uses 5, each paired with its own
		// warning string resource.
		setDecimalFilter(this.amountEdit, 11, R.string.input_limited_eleven);
		setDecimalFilter(this.periodEdit, 11, R.string.input_limited_eleven);
		setDecimalFilter(this.rateEdit, 5, R.string.input_limited_five);
		// Only the rate field gets a text watcher.
		rateEdit.addTextChangedListener(new ComputerAmountWatcher(this));
		findViewById(R.id.title_set_lyt).setOnClickListener(new ComputerSubmitListener(this));
		findViewById(R.id.leftView).setOnClickListener(new ComputerCloseListener(this));
	}

	@Override
	protected void process(Bundle savedInsance) {
		Intent intent = getIntent();
		// The product is optional; without it the fields stay empty and leftView keeps its layout
		// visibility.
		ProductBean bean = (ProductBean) intent.getSerializableExtra("productBean");
		if (bean != null) {
			this.amountEdit.setText(bean.amount + "");
			// Shows the rate with two decimals, so 4.5 becomes "4.50".
			DecimalFormat format = new DecimalFormat("#0.00");
			String rate = format.format(bean.rate);
			this.rateEdit.setText(rate + "");
			this.periodEdit.setText(bean.period2 + "");
			// Places the cursor after the prefilled amount.
			this.amountEdit.setSelection(amountEdit.getText().length());
			findViewById(R.id.leftView).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void requestNetData() {
		dialogTools.showModelessLoadingDialog();
		
		JSONObject object = new JSONObject();
		String body = null;
		try {
			object.put("biztype", "GetBankRate");
			object.put("deviceid", MyApplication.getDeviceId(this));
			object.put("devicetoken", MyApplication.getDeviceToken(this));
			body = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CommonNetHelper helper = new CommonNetHelper(this);
		String requestURL = UrlUtils.getUrlFromMap(this.getApplicationContext(), "licai_product_url");
		helper.requestNetData(body, requestURL, requestTimeout, null, this);
	}

	@Override
	public void showNetWarningInfo() {
		// Runs SummaryLoadTask with the current bank code and name, which may still be null, and
		// shows the retry alert only when isShowDialog is set.
		new SummaryLoadTask(this,0).execute(new String[] { bankCode, bankName });
		if (isShowDialog) {
			dialogTools.showOneButtonAlertDialog(this.getResources().getString(R.string.calculate_again), this, false);
		}
	}

	/**
	 * Created as a field, so it binds to the looper of the thread that builds the activity; every
	 * reply handled in response is sent here.
	 */
	Handler handler = new Handler(new ComputerMessageCallback(this));

	@Override
	public void response(int status, Object data, int arg2, int arg3) {
		Message message = Message.obtain(handler);
		// The body is Base64 text; it is decoded to bytes and turned back into a string with the
		// platform default charset before JSON parsing.
		String base64Str = new String((byte[]) data);
		byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
		base64Str = new String(bytes);
		try {
			JSONObject json = new JSONObject(base64Str);
			String errcode = json.optString("errcode");
			errorMessage = json.optString("errmsg");
			// Error code "001" means failure (arg1 2); any other code counts as success (arg1 3).
			if (errcode.equals("001")) {
				message.arg1 = 2;
			} else {
				// ratesPending is cleared before the list is read, so a later JSONException sets
				// arg1 to 2 but leaves ratesPending false.
				ratesPending = false;
				message.arg1 = 3;
				JSONArray objects = json.getJSONArray("list");
				for (int i = 0; i < objects.length(); i++) {
					JSONObject object = (JSONObject) objects.opt(i);
					long period = object.getLong("period");
					double rate = object.getDouble("rate");
					// Nothing is cleared first, so entries from an earlier reply stay in the map
					// and set.
					interestByPeriod.put(period, rate);
					periods.add(period);
				}
			}
		} catch (JSONException e) {
			// Bad JSON or a missing field reports failure through arg1 2. If the JSON text itself
			// fails to parse, errorMessage keeps its previous value.
			message.arg1 = 2;
			e.printStackTrace();
		}
		// The message is sent on every path, whether the reply succeeded or failed.
		handler.sendMessage(message);
	}
	
}
