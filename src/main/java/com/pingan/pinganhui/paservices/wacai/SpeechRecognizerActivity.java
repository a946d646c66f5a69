/*
 * Screen for entering an expense by voice. process wires the amount, category, comment and
 * press-to-speak controls to their listeners, shows the budget warning and preselects a default
 * category. Values from the calculator and the category picker come back through onActivityResult,
 * and saveExpenseRecord turns the fields into an ExpenseRecord, stores it and starts a sync.
 * Static helpers join the "w" words of a JSON result into text and pull the first number out of it
 * as an amount in cents. That parser uses a shared static digit buffer, so it must not run on two
 * threads at once.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.speech.RecognizerListener;
import com.iflytek.speech.SpeechRecognizer;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.dao.AccountCategoryDao;
import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;
import com.pingan.pinganhui.paservices.wacai.data.ExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.data.TransferRecord;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;
import com.pingan.pinganhui.paservices.wacai.util.ApkInstaller;
import com.pingan.pinganhui.paservices.wacai.util.IdGenerator;
import com.pingan.pinganhui.paservices.wacai.util.UnitUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechRecognizerActivity extends BaseActivity {

	/**
	 * Walks the expense categories and returns "parent>child" for the first one that has a
	 * subcategory list. For 餐饮, the child is picked by the hour: 13:00 picks 午餐, while 23:00 or
	 * 03:00 picks 夜宵. If that meal is missing, or for any other category, the first child is used.
	 * Returns null when there are no categories or none has a subcategory list.
	 */
	static String getDefaultCategoryName() {
		List<AccountCategory> categoryList = AccountCategoryDao.INSTANCE
				.getExpenseCategories();
		if (categoryList != null && categoryList.size() > 0) {
			for (int i = 0; i < categoryList.size(); i++) {
				AccountCategory category = categoryList.get(i);
				List<AccountCategory> subCategoryList = category
						.getSubCateGories();
				if (subCategoryList != null) {
					String categoryName = category.getName();
					if (categoryName.equals("餐饮")) {
						// 根据当前时间识别周期类型
						int hour = Calendar.getInstance().get(
								Calendar.HOUR_OF_DAY);
						String subCategoryName;
						// Hours 5–9 map to breakfast, 10–14 to lunch and 15–21 to dinner, and
						// every other hour (22–4) maps to the late-night meal.
						if (hour >= 5 && hour <= 9) {
							subCategoryName = "早餐";
						} else if (hour >= 10 && hour <= 14) {
							subCategoryName = "午餐";
						} else if (hour >= 15 && hour <= 21) {
							subCategoryName = "晚餐";
						} else {
							subCategoryName = "夜宵";
						}
						for (int j = 0; j < subCategoryList.size(); j++) {
							AccountCategory cat = subCategoryList.get(j);
							if (cat.getName().equals(subCategoryName)) {
								return (categoryName + ">" + cat.getName());
							}
						}
					}
					return categoryName
							+ ">"
							+ subCategoryList.get(0).getName();
				}
			}
		}
		return null;
	}

	/**
	 * Created during field initialisation with this activity, so it exists before process runs.
	 */
	RecognizerListener recognizerListener = new SpeechRecognizerListener(
			this);
	TextView categoryView;
	SpeechRecognizer speechRecognizer;
	TextView amountView;
	View voicePanel;
	EditText commentEdit;
	/**
	 * Set through markRecognitionDone. It is volatile so that a write made on one thread is seen
	 * by readers on others without locking.
	 */
	volatile boolean recognitionDone;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_speech_recognizer;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10000 returns the calculator result under "money". Any other code is
		// treated as a category pick and is ignored when it has no "category" extra.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 10000) {
				String result = data.getStringExtra("money");
				amountView.setText(result);
			} else {
				String result = data.getStringExtra("category");
				if (result != null) {
					categoryView.setText(result);
				}
			}
		}
	}

	/**
	 * The remainder is the budget minus the expense and transfer sums over
	 * TimestampRange.oneMonthRange for now. For example, a budget of 100000 with 80000 spent and
	 * 30000 transferred leaves -10000, so the warning shows 10000 through UnitUtil.getYuan.
	 */
	final void updateBudgetWarning() {
		TimestampRange timestampRange = TimestampRange
				.oneMonthRange(new Date());
		long budget = WacaiConfig.BUDGET.getValueAsLong();
		int expense = (int) AccountRecordDao.INSTANCE.getSum(timestampRange,
				ExpenseRecord.class);
		long transfer = AccountRecordDao.INSTANCE.getSum(timestampRange,
				TransferRecord.class);
		long remain = budget - expense - transfer;
		if (remain < 0) {
			findViewById(R.id.warning_layout).setVisibility(View.VISIBLE);
			TextView textView = (TextView) findViewById(R.id.over_budget_value);
			textView.setText(UnitUtil.getYuan(-remain));
		} else {
			findViewById(R.id.warning_layout).setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true only when a record was stored. The amount must parse above zero, and the
	 * category must be non-empty and not the "无" value that process sets when there is no default.
	 * Each failure shows its own toast instead. A stored record gets a fresh id, the current time,
	 * the comment text and the default member, then a sync is attempted.
	 */
	static boolean saveExpenseRecord(SpeechRecognizerActivity activity) {
		boolean saved = false;
		long money = UnitUtil.parseMoney(activity.amountView.getText()
				.toString());
		String category = activity.categoryView.getText().toString();
		if (money <= 0L) {
			Toast.makeText(activity, "请输入金额！", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isEmpty(category) && !category.equals("无")) {
			long time = System.currentTimeMillis();
			String comment = activity.commentEdit.getText().toString();
			ExpenseRecord record = new ExpenseRecord(IdGenerator.create(),
					money, time, category);
			record.setComment(comment);
			record.setMember(WacaiConfig.MEMBER_DEFAULT.getValueAsString());
			AccountRecordDao.INSTANCE.saveRecord(record);
			SyncService.trySync(activity);
			saved = true;
		} else {
			Toast.makeText(activity, "无效支出小类，请检查重试!", Toast.LENGTH_SHORT)
					.show();
		}
		return saved;
	}

	static void resetAmount(SpeechRecognizerActivity activity) {
		activity.amountView.setText("0.00");
	}

	static void markRecognitionDone(SpeechRecognizerActivity activity) {
		activity.recognitionDone = true;
	}

	@Override
	protected void process(Bundle bundle) {
		TextView pageTitle = (TextView) findViewById(com.pingan.pinganhui.R.id.title_center_text);
		pageTitle.setText(R.string.wc_recognizer);

		// Looked up before updateBudgetWarning and before any listener that reads it is attached.
		amountView = (TextView) findViewById(R.id.amount_value);
		updateBudgetWarning();
		findViewById(R.id.calculator_layout).setOnClickListener(
				new OpenCalculatorClickListener(this));
		categoryView = (TextView) findViewById(R.id.category_value);
		// Falls back to "无", which saveExpenseRecord refuses until the user picks a category.
		String categoryName = getDefaultCategoryName();
		if (categoryName != null) {
			categoryView.setText(categoryName);
		} else {
			categoryView.setText("无");
		}
		findViewById(R.id.category_layout).setOnClickListener(
				new OpenCategoryClickListener(this));
		findViewById(R.id.finish_button).setOnClickListener(
				new FinishRecognizerClickListener(this));
		findViewById(R.id.reset_button).setOnClickListener(
				new ResetRecognizerClickListener(this));
		voicePanel = findViewById(R.id.voice_panel);
		commentEdit = (EditText) findViewById(R.id.comment_edit);
		ImageButton voiceButton = (ImageButton) findViewById(R.id.voice_button);
		ScrollView scrollView = (ScrollView) findViewById(R.id.comment_scroll_view);
		findViewById(R.id.press_to_speak).setOnTouchListener(
				new VoiceButtonTouchListener(this, voiceButton, scrollView));
	}

	/**
	 * Place values for up to ten digits, indexed by a digit's distance from the last digit; 10^9
	 * is the largest that fits in an int.
	 */
	final static int[] POWERS_OF_TEN = new int[] { 1, 10, 100, 1000, 10000,
			100000, 1000000, 10000000, 100000000, 1000000000, };

	/**
	 * Shared static scratch space filled by parseSpokenAmount, and its length caps the digits read
	 * at ten.
	 */
	final static int[] digitBuffer = new int[10];

	/**
	 * Shows a failure toast when ApkInstaller.installFromAssets reports false; the activity is
	 * used only for that toast.
	 */
	static void installApk(SpeechRecognizerActivity activity,
			Context context, String assetName) {
		if (!ApkInstaller.installFromAssets(context, assetName)) {
			Toast.makeText(activity, "安装失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 取文本中第一段连续数字（最多十位），按元解析并返回以分为单位的金额
	 * */
	static long parseSpokenAmount(String text) {
		char[] chars = text.toCharArray();
		int count = 0;
		for (int i = 0; i < chars.length; i++) {
			char ch = chars[i];
			// The cap is checked before each character, so digits after the tenth are dropped and
			// the first ten are kept.
			if (count >= digitBuffer.length) {
				break;
			}
			if (ch >= '0' && ch <= '9') {
				digitBuffer[count] = ch - '0';
				count++;
			} else if (count > 0) {
				break;
			}
		}
		long amount = 0L;
		// For example, "花了35元" fills [3,5] with count 2, giving 3*10 + 5*1 = 35, which is returned
		// as 3500. Text with no digits returns 0.
		for (int i = 0; i < count; i++) {
			amount += (long) digitBuffer[i] * POWERS_OF_TEN[count - i - 1];
		}
		return amount * 100L;
	}

	/**
	 * Joins the first "w" of each "cw" entry across the "ws" array, so ws
	 * [{cw:[{w:"午饭"}]},{cw:[{w:"35"}]}] gives "午饭35". On any parse error the trace is printed and
	 * the text collected so far is returned, which may be empty.
	 */
	static String parseSpeechResult(String json) {
		StringBuffer text = new StringBuffer();
		try {
			JSONTokener result = new JSONTokener(json);
			JSONArray arr = new JSONObject(result).getJSONArray("ws");
			for (int i = 0; i < arr.length(); i++) {
				JSONArray arr2 = arr.getJSONObject(i).getJSONArray("cw");
				text.append(arr2.getJSONObject(0).getString("w"));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text.toString();
	}

}
