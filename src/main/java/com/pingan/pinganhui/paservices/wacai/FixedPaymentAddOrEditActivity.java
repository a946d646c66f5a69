/*
 * Creates or edits one recurring expense or income record. initPageView picks the mode from the
 * "fixedrecord" intent extra. With no extra it starts a new record with a fresh id, a one-year
 * date range and default member and categories. With the extra it copies that record's fields and
 * hides the expense/income tab switcher. Values picked on sub-screens come back through
 * onActivityResult, keyed by request code, which stores them and calls refreshViews to redraw.
 * Save checks the fields for the current type, writes the record through FixedRecordDao, tries a
 * sync and closes the screen.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.dao.AccountCategoryDao;
import com.pingan.pinganhui.paservices.wacai.dao.FixedRecordDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;
import com.pingan.pinganhui.paservices.wacai.data.Cycle;
import com.pingan.pinganhui.paservices.wacai.data.FixedExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.FixedIncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.FixedRecord;
import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;
import com.pingan.pinganhui.paservices.wacai.util.IdGenerator;
import com.pingan.pinganhui.paservices.wacai.util.UnitUtil;
import com.pingan.pinganhui.paservices.wacai.view.MoneyTextView;
import com.pingan.pinganhui.paservices.wacai.view.NumberInputView;
import com.pingan.pinganhui.paservices.wacai.view.TabSelectionView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 新增/编辑固定收支 Activity 用的布局文件是activity_fixedpayment_add_or_edit.xml
 */
public class FixedPaymentAddOrEditActivity extends BaseActivity {
	/**
	 * Values for the "from" extra sent to EditTextActivity: 6 when editing the record name, 7 when
	 * editing the payer.
	 */
	public static final int ACTIVITY_NAME_EDIT = 6;
	public static final int ACTIVITY_PAYER = 7;

	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);

	private TextView commentView = null;
	private TextView cycleView = null;
	private TextView startDateView = null;
	private TextView endDateView = null;
	/**
	 * Shows money through UnitUtil.getYuan; the amount itself is kept as the long field money.
	 */
	MoneyTextView moneyView = null;
	private TextView categoryView = null;

	private TextView payerView = null;

	private TextView memberView = null;

	private Button saveButton = null;
	private Button deleteButton = null;
	NumberInputView numberInputView = null;
	private int type = 0;// 0--支出 ; 1--收入
	/**
	 * Null when creating; when editing, the record from the "fixedrecord" extra, whose subclass
	 * fixes the type.
	 */
	FixedRecord fixedRecord = null;

	private String recordId = null;
	private Date startDate, endDate;
	long money;
	/**
	 * Name, member and category are kept once per side, so switching tabs while creating keeps
	 * what was entered for each side; "无" marks an unchosen value that save rejects.
	 */
	private String expenseComment = "";
	private String incomeComment = "";
	private String expenseMember = "无";
	private String incomeMember = "无";
	private String incomeCategory = "无";
	private String expenseCategory = "无";
	/**
	 * Used only by income records; its row is shown only when type is 1.
	 */
	private String payer = "无";
	private Cycle cycle = Cycle.EVERY_MONTH;

	/**
	 * Redraws every field from the activity state. The income branch is tested first and is the
	 * only one that sets the payer text. The amount goes to both the money label and the keypad so
	 * the two show the same value.
	 */
	private void refreshViews() {
		startDateView.setText(DATE_FORMAT.format(startDate));
		endDateView.setText(DATE_FORMAT.format(endDate));

		if (type == 1 || (fixedRecord instanceof FixedIncomeRecord)) {
			// 收入
			categoryView.setText(incomeCategory);
			memberView.setText(incomeMember);
			commentView.setText(incomeComment);
			payerView.setText(payer);// 更新付款方文本
			moneyView.setTextColor(getResources().getColor(R.color.income_color));
		} else if (type == 0 || (fixedRecord instanceof FixedExpenseRecord)) {
			categoryView.setText(expenseCategory);
			memberView.setText(expenseMember);
			commentView.setText(expenseComment);
			moneyView.setTextColor(getResources().getColor(R.color.expense_color));
		}
		cycleView.setText(cycle.getText());
		moneyView.setText(UnitUtil.getYuan(money));
		numberInputView.setMoney(UnitUtil.getYuan(money));

	}

	/**
	 * Type 0 hides the payer row and 1 shows it; any other value leaves the row as it is but still
	 * refreshes.
	 */
	final void setType(int type) {
		this.type = type;
		if (this.type == 0) {// 支出
			findViewById(R.id.payer_container).setVisibility(View.GONE);// 付款方
		} else if (this.type == 1) {// 收入
			findViewById(R.id.payer_container).setVisibility(View.VISIBLE);// 付款方
		}
		refreshViews();
	}

	@Override
	protected void process(Bundle savedInstanceState) {

	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_fixedpayment_add_or_edit;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		((TextView) findViewById(R.id.topview_title)).setText("新增固定收支");
		TabSelectionView tabSelectionView = (TabSelectionView) findViewById(R.id.tabselectionview);
		tabSelectionView.setTabs(new int[] { R.string.tabselectionview_fixedpayments_expense,
				R.string.tabselectionview_fixedpayments_income });
		tabSelectionView.setOnTabSelectionListener(new FixedPaymentTabListener(this));
		// The views are looked up before the record is read, because the code below and
		// refreshViews write to them.
		payerView = (TextView) findViewById(R.id.payer_text);
		commentView = (TextView) this.findViewById(R.id.name_text);
		cycleView = (TextView) this.findViewById(R.id.cycle_text);
		startDateView = (TextView) this.findViewById(R.id.start_text);
		endDateView = (TextView) this.findViewById(R.id.end_text);
		moneyView = (MoneyTextView) this.findViewById(R.id.money_text);
		moneyView.initTextSize(18f);
		categoryView = (TextView) this.findViewById(R.id.category_text);
		memberView = (TextView) this.findViewById(R.id.member_text);
		saveButton = (Button) this.findViewById(R.id.comment_save);
		deleteButton = (Button) findViewById(R.id.fixedpayment_delete);
		numberInputView = (NumberInputView) findViewById(R.id.numberinputview);
		Intent intent = getIntent();
		this.fixedRecord = (FixedRecord) intent.getSerializableExtra("fixedrecord");

		// Edit mode: the tab switcher is hidden so the type can't change, and it is taken from the
		// record's class instead.
		if (fixedRecord != null) {
			tabSelectionView.setVisibility(View.GONE);
			deleteButton.setVisibility(View.VISIBLE);
			saveButton.setVisibility(View.VISIBLE);
			if (fixedRecord instanceof FixedExpenseRecord) {
				this.type = 0;
				((TextView) findViewById(R.id.topview_title)).setText("编辑固定支出");
			} else if (fixedRecord instanceof FixedIncomeRecord) {
				this.type = 1;
				((TextView) findViewById(R.id.topview_title)).setText("编辑固定收入");
			}
		} else {
			tabSelectionView.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
			saveButton.setVisibility(View.VISIBLE);
		}
		// New record: the id is made once here and reused by save. The end date is the same day
		// and time one year after now.
		if (fixedRecord == null) {
			recordId = IdGenerator.create();
			Calendar cal = Calendar.getInstance();
			startDate = cal.getTime();
			cal.add(Calendar.YEAR, 1);
			endDate = cal.getTime();
			// A configured default member fills both sides; otherwise "无" makes the user pick one
			// before saving.
			if (!TextUtils.isEmpty(WacaiConfig.MEMBER_DEFAULT.getValueAsString())) {
				expenseMember = WacaiConfig.MEMBER_DEFAULT.getValueAsString();
				incomeMember = WacaiConfig.MEMBER_DEFAULT.getValueAsString();
			} else {
				expenseMember = "无";
				incomeMember = "无";
			}
			// 添加第一个默认选中的特殊处理：
			// 如果是支出：则默认三餐，找不到对应的餐则用第一个小类
			// 如果是收入：则默认选中第一个
			List<AccountCategory> expenseCategories = AccountCategoryDao.INSTANCE.getExpenseCategories();
			if (expenseCategories != null && expenseCategories.size() > 0) {
				// The default expense category is the first top-level category whose sub list is
				// not null or empty, written as "top>sub" with its first sub. For 餐饮, the sub is picked by
				// the hour: 5–9 早餐, 10–14 午餐, 15–21 晚餐, anything else 夜宵. For example, 13:00 gives
				// 餐饮>午餐 if that sub exists.
				for (int i = 0; i < expenseCategories.size(); ++i) {
					AccountCategory category = expenseCategories.get(i);
					List<AccountCategory> subs = category.getSubCateGories();
					if (subs != null && !subs.isEmpty()) {
						String categoryName = category.getName();
						expenseCategory = categoryName + ">" + subs.get(0).getName();
						if (categoryName.equals("餐饮")) {
							Calendar c = Calendar.getInstance();
							int hour = c.get(Calendar.HOUR_OF_DAY);
							String name = hour >= 5 && hour <= 9 ? "早餐"
									: ((hour >= 10 && hour <= 14) ? "午餐"
											: ((hour >= 15 && hour <= 21) ? "晚餐" : "夜宵"));
							for (int j = 0; j < subs.size(); ++j) {
								AccountCategory c2 = subs.get(j);
								if (c2.getName().equals(name)) {
									expenseCategory = categoryName + ">" + c2.getName();
									break;
								}
							}

						}
						break;
					}
				}
			}
			// 确保不为空
			if (expenseCategory == null)
				expenseCategory = "无";

			// 收入默认使用第一个
			List<AccountCategory> incomeCategories = AccountCategoryDao.INSTANCE.getIncomeCategories();
			// Null when there are no income categories; the save check treats null like empty, so
			// saving an income record is refused until a category is picked.
			incomeCategory = (incomeCategories != null && incomeCategories.size() > 0) ? incomeCategories.get(0)
					.getName() : null;
		} else if (fixedRecord != null) {
			// Edit mode keeps the record's own id, so the record built on save carries the same
			// id. The dates are rebuilt from the range's start and end values.
			recordId = this.fixedRecord.getId();
			startDate = new Date(this.fixedRecord.getTimestampRange().start);
			endDate = new Date(this.fixedRecord.getTimestampRange().end);
			money = this.fixedRecord.getMoney();
			cycle = this.fixedRecord.getCycle();
			// The cast is chosen by type, which the block above set from the record's class.
			if (type == 0 || (fixedRecord instanceof FixedExpenseRecord)) {
				FixedExpenseRecord expenseRecord = (FixedExpenseRecord) this.fixedRecord;
				expenseCategory = expenseRecord.getCategory();
				expenseMember = expenseRecord.getMember();
				expenseComment = expenseRecord.getName();
			} else if (type == 1 || (fixedRecord instanceof FixedIncomeRecord)) {
				FixedIncomeRecord incomeRecord = (FixedIncomeRecord) this.fixedRecord;
				incomeCategory = incomeRecord.getCategory();
				incomeMember = incomeRecord.getMember();
				incomeComment = incomeRecord.getName();
				// 更新付款方文本
				payer = incomeRecord.getPayer();
			}
		}
		// Applies the payer row visibility and does the first redraw.
		setType(type);
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		// The activity handles every cell click itself; onClick routes them by view id.
		this.findViewById(R.id.comment_save).setOnClickListener(this);
		findViewById(R.id.fixedpayment_delete).setOnClickListener(this);
		findViewById(R.id.cell_name).setOnClickListener(this);
		findViewById(R.id.cell_cycle).setOnClickListener(this);
		findViewById(R.id.cell_money).setOnClickListener(this);
		findViewById(R.id.cell_member).setOnClickListener(this);
		findViewById(R.id.start_text).setOnClickListener(this);
		findViewById(R.id.end_text).setOnClickListener(this);
		findViewById(R.id.cell_category).setOnClickListener(this);

		findViewById(R.id.payer).setOnClickListener(this);// 付款方

		// Keypad results and touches go to helper listeners that are given this activity.
		numberInputView.setOnNumberInputResultListener(new FixedPaymentMoneyListener(this));
		numberInputView.setOnTouchListener(new FixedPaymentTouchListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results or missing data are ignored and nothing is redrawn. The codes match
		// the launches in onClick: 100/101 name, 104/105 member and 106/107 category
		// (income/expense), 102/103 start/end date, 108 cycle and 109 payer.
		if (resultCode == Activity.RESULT_OK && data != null) {
			switch (requestCode) {
			case 101:
				expenseComment = data.getStringExtra("comment");
				break;

			case 100:
				incomeComment = data.getStringExtra("comment");
				break;
			case 10000:
				// Turns the returned money text back into the long amount.
				money = UnitUtil.parseMoney(data.getStringExtra("money"));
				break;
			case 105:
				expenseMember = data.getStringExtra("member");
				break;
			case 104:
				incomeMember = data.getStringExtra("member");
				break;
			case 102:
				startDate = (Date) data.getSerializableExtra("date");
				break;
			case 103:
				endDate = (Date) data.getSerializableExtra("date");
				break;
			case 107:
				expenseCategory = data.getStringExtra("category");
				break;
			case 106:
				incomeCategory = data.getStringExtra("category");
				break;
			case 108:
				cycle = (Cycle) data.getSerializableExtra("cycle");
				break;
			case 109:// 付款方
				payer = data.getStringExtra("payer");
				break;
			}
			refreshViews();
		}
	}

	// 新增/编辑固定收支 Activity 中重写onBackPressed()方法，关闭键盘
	@Override
	public void onBackPressed() {
		// A first back press closes an open keypad; only when the keypad is hidden does back leave
		// the screen.
		NumberInputView numberInputView = (NumberInputView) findViewById(R.id.numberinputview);
		if (numberInputView.getVisibility() == View.VISIBLE) {
			numberInputView.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.comment_save:
			// The amount is checked first for both types, so for example 0 is refused before any
			// other field is looked at.
			if (money <= 0) {
				Toast.makeText(this, "请输入有效的金额!", Toast.LENGTH_SHORT).show();
				break;
			} else {
				FixedRecord record = null;
				// The checks run in order (name, start strictly before end, category, member). The
				// first one that fails shows a toast and breaks out of the switch, so nothing is
				// saved and the screen stays open. Equal start and end dates also fail.
				if (type == 0 || (fixedRecord instanceof FixedExpenseRecord)) {

					if (TextUtils.isEmpty(expenseComment)) {
						Toast.makeText(this, "请输入名称!", Toast.LENGTH_SHORT).show();
						break;
					}
					if (!startDate.before(endDate)) {
						Toast.makeText(this, "开始日期必须早于结束日期!", Toast.LENGTH_SHORT).show();
						break;
					}
					if (TextUtils.isEmpty(expenseCategory) || expenseCategory.equals("无")) {
						Toast.makeText(this, "无效支出小类，请检查重试!", Toast.LENGTH_SHORT).show();
						break;
					}
					if (TextUtils.isEmpty(expenseMember) || expenseMember.equals("无")) {
						Toast.makeText(this, "无效成员，请检查重试!", Toast.LENGTH_SHORT).show();
						break;
					}
					// The range is built from the two dates' millisecond values.
					TimestampRange timestampRange = TimestampRange.range(startDate.getTime(), endDate.getTime());
					record = new FixedExpenseRecord(recordId, expenseComment, cycle, timestampRange, money,
							expenseCategory, expenseMember);
					FixedRecordDao.INSTANCE.saveRecord(record);
				} else if (type == 1 || (fixedRecord instanceof FixedIncomeRecord)) {

					if (TextUtils.isEmpty(incomeComment)) {
						Toast.makeText(this, "请输入名称!", Toast.LENGTH_SHORT).show();
						break;
					}
					if (!startDate.before(endDate)) {
						Toast.makeText(this, "开始日期必须早于结束日期!", Toast.LENGTH_SHORT).show();
						break;
					}
					if (TextUtils.isEmpty(incomeCategory) || incomeCategory.equals("无")) {
						Toast.makeText(this, "无效收入大类，请检查重试!", Toast.LENGTH_SHORT).show();
						break;
					}
					if (TextUtils.isEmpty(incomeMember) || incomeMember.equals("无")) {
						Toast.makeText(this, "无效成员，请检查重试!", Toast.LENGTH_SHORT).show();
						break;
					}

					TimestampRange timestampRange = TimestampRange.range(startDate.getTime(), endDate.getTime());
					record = new FixedIncomeRecord(recordId, incomeComment, cycle, timestampRange, money,
							incomeCategory, incomeMember);

					// 设置付款方，然后保存入库
					((FixedIncomeRecord) record).setPayer(payer);

					FixedRecordDao.INSTANCE.saveRecord(record);
				}

				// Runs after either side has saved. The sync attempt happens before the screen
				// closes.
				SyncService.trySync(this);
				finish();
			}
			break;
		case R.id.fixedpayment_delete:
			// Confirming runs FixedPaymentDeleteListener; cancelling has no listener and only
			// closes the dialog.
			dialogTools.showTwoButtonAlertDialog("确定要删除该条纪录?",this, "确定", "取消", new FixedPaymentDeleteListener(this), null);
			break;
		case R.id.cell_name:
			// The editor receives the current name of the active side; the request code tells
			// onActivityResult which copy to update.
			if (type == 1) {// 收入
				startActivityForResult(
						new Intent(this, EditTextActivity.class).putExtra("from",
								ACTIVITY_NAME_EDIT).putExtra("comment", incomeComment),
						100);
			} else if (type == 0) {// 支出
				startActivityForResult(
						new Intent(this, EditTextActivity.class)
								.putExtra("from", ACTIVITY_NAME_EDIT)
								.putExtra("comment", expenseComment),
						101);
			}
			break;

		case R.id.payer:// 点击付款方

			// Opens the text editor in payer mode, prefilled with the current payer.
			Intent itent = new Intent(this, EditTextActivity.class).putExtra("payer", payer).putExtra(
					"from", ACTIVITY_PAYER);

			startActivityForResult(itent, 109);
			break;

		case R.id.cell_cycle:
			// The current cycle is not passed; the result under 108 replaces it.
			startActivityForResult(new Intent(this, SelectCycleActivity.class),
					108);
			break;
		case R.id.start_text:
			// The picker starts at the current start date; its result comes back under 102.
			startActivityForResult(
					new Intent(this, SelectTimeActivity.class).putExtra("date", startDate)
							.putExtra("isSelectDate", true),
					102);
			break;
		case R.id.end_text:
			startActivityForResult(
					new Intent(this, SelectTimeActivity.class).putExtra("date", endDate)
							.putExtra("isSelectDate", true),
					103);
			break;

		case R.id.cell_money:
			// The amount is entered on the in-page keypad, not on another screen.
			if (numberInputView.getVisibility() != View.VISIBLE) {
				numberInputView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.cell_member:
			if (type == 0) {// 支出
				startActivityForResult(new Intent(this, SelectMemberActivity.class).putExtra("selectedMember",
						expenseMember), 105);
			} else if (type == 1) {// 收入
				startActivityForResult(new Intent(this, SelectMemberActivity.class).putExtra("selectedMember",
						incomeMember), 104);
			}
			break;
		case R.id.cell_category:
			if (type == 1) {// 收入
				// The category is first reset from the label text. Empty or "无" means there is
				// nothing to choose, so a dialog is shown instead of the picker. The "from" extra
				// is 1 for income and 0 for expense.
				String selectedCategory = categoryView.getText().toString();
				incomeCategory = selectedCategory;
				if (!TextUtils.isEmpty(incomeCategory) && !incomeCategory.equals("无")) {
					startActivityForResult(new Intent(this, SelectCategoryActivity.class).putExtra("selectedCategory",
							incomeCategory).putExtra("from", 1),
							106);
				} else {
					dialogTools.showOneButtonAlertDialog("没有类别可选，请先添加类别，再记账！", this, false);
				}
			} else if (type == 0) { // 支出
				String selectedCategory = categoryView.getText().toString();
				expenseCategory = selectedCategory;
				if (!TextUtils.isEmpty(expenseCategory) && !expenseCategory.equals("无")) {
					startActivityForResult(new Intent(this, SelectCategoryActivity.class).putExtra("selectedCategory",
							expenseCategory).putExtra("from", 0),
							107);
				} else {
					dialogTools.showOneButtonAlertDialog("没有类别可选，请先添加类别，再记账！", this, false);
				}
			}
			break;
		default:
			break;
		}
	}

}
