/*
 * Shows the monthly bookkeeping home page: income, expense and remaining-budget figures, a budget
 * chart, a sync button, and buttons that open the other bookkeeping screens. The constructor runs
 * setup in a fixed order: the base class inflates the layout, then views are bound, then click
 * listeners are attached, then data is loaded through process(). refreshSummary() re-reads the
 * current month's sums whenever data may have changed: on first load, after a sync-finish
 * broadcast, on logout and on restart. Sync progress arrives through onBroadcastReceive(), which
 * stops the icon's rotation and re-enables the button that onClick() disabled.
 */
package com.pingan.pinganhui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.paservices.wacai.AccountDetailActivity;
import com.pingan.pinganhui.paservices.wacai.AccountSetActivity;
import com.pingan.pinganhui.paservices.wacai.AccountingActivity;
import com.pingan.pinganhui.paservices.wacai.AddFanliActivity;
import com.pingan.pinganhui.paservices.wacai.FixedPaymentsManager;
import com.pingan.pinganhui.paservices.wacai.MessageAccountingActivity;
import com.pingan.pinganhui.paservices.wacai.MonthlyBudgetActivity;
import com.pingan.pinganhui.paservices.wacai.ReportActivity;
import com.pingan.pinganhui.paservices.wacai.SpeechRecognizerActivity;
import com.pingan.pinganhui.paservices.wacai.WacaiConfig;
import com.pingan.pinganhui.paservices.wacai.dao.AccountCategoryDao;
import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.dao.MemberDao;
import com.pingan.pinganhui.paservices.wacai.data.ExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.IncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.data.TransferRecord;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;
import com.pingan.pinganhui.paservices.wacai.util.UnitUtil;
import com.pingan.pinganhui.paservices.wacai.view.HomeChartView;
import com.pingan.pinganhui.paservices.wacai.view.MoneyTextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 
 * @description 应用台账首页面
 */
@SuppressLint("ViewConstructor")
public class AccountHomeView extends ActivityPageView implements View.OnClickListener {

	/**
	 * Sync button and icon are looked up on the activity rather than inside this page's layout, so
	 * they belong to the hosting screen; onPageEnter/onPageExit toggle the button's visibility.
	 */
	private View syncButton;
	private ImageView syncIcon;
	/**
	 * Rotation loaded once in initPageView and reused for every sync start.
	 */
	private Animation animation;

	public AccountHomeView(BaseActivity activity) {
		super(activity);
		// These run after the super constructor has inflated R.layout.home_page, so findViewById
		// can reach the page's child views.
		initPageView();
		initPageViewListener();
		process();
	}

	@Override
	protected void process() {

		// Default categories and members are seeded only when a higher app version code is seen
		// than the one last stored, so existing user data is not reseeded on ordinary launches.
		if (updateVersionRecord()) {
			/** 初始化默认类别、成员列表 */
			AccountCategoryDao.INSTANCE.setDefaultValues(getContext());
			MemberDao.INSTANCE.setDefaultValues(getContext());
		}

		refreshSummary();
	}

	private void refreshSummary() {
		// Sums cover the one-month range built around the current date.
		TimestampRange range = TimestampRange.oneMonthRange(new Date());
		long incomeSummary = AccountRecordDao.INSTANCE.getSum(range, IncomeRecord.class);
		// Transfers count as spending, so they are added to expenses before the budget comparison.
		long expenseSummary = AccountRecordDao.INSTANCE.getSum(range, ExpenseRecord.class)
				+ AccountRecordDao.INSTANCE.getSum(range, TransferRecord.class);

		MoneyTextView incomeSummaryTextView = (MoneyTextView) findViewById(R.id.income_summary);
		incomeSummaryTextView.initTextSize(14.0F);
		incomeSummaryTextView.setText(UnitUtil.getYuan(incomeSummary));

		MoneyTextView expenseSummaryTextView = (MoneyTextView) findViewById(R.id.expense_summary);
		expenseSummaryTextView.initTextSize(14.0F);
		expenseSummaryTextView.setText(UnitUtil.getYuan(expenseSummary));

		long budget = WacaiConfig.BUDGET.getValueAsLong();
		MoneyTextView remainingTextView = (MoneyTextView) findViewById(R.id.expense_remaining);
		remainingTextView.initTextSize(14.0F);

		float percentage = 0;
		// Worked example: budget 1000 and expense 250 give remaining 750 and a chart percentage of
		// 0.75. A zero budget with zero expense shows 0 and avoids dividing by zero.
		if (budget >= expenseSummary) {
			long remaining = budget - expenseSummary;
			remainingTextView.setText(UnitUtil.getYuan(remaining));// 预算 - 支出
																	// 大于0时显示
			percentage = budget == 0 ? 0 : (float) (remaining * 1.0 / budget);
		} else {
			// Over budget: shows the overspend with a leading minus, e.g. budget 100 and expense
			// 130 show "-" plus the amount for 30, and the chart drops to 0.
			remainingTextView.setText("-" + UnitUtil.getYuan(expenseSummary - budget));
			percentage = 0;
		}

		((HomeChartView) findViewById(R.id.chart_view)).setPercentage(percentage);
	}

	/**
	 * Returns true only when the installed versionCode is strictly greater than the stored
	 * "VERSION_KEY" value, and stores the new code at that moment. Example: first run of version 3
	 * with nothing stored compares 3 > 0, saves 3 and returns true; the next launch compares 3 > 3
	 * and returns false.
	 */
	private boolean updateVersionRecord() {
		int versionCode = 0;
		try {
			final String packageName = activity.getPackageName();
			final PackageManager packageManager = activity.getPackageManager();
			final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
			// 也可以用packageInfo.versionName
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, versionCode stays 0, which cannot exceed the stored
			// default of 0, so no seeding happens.
			e.printStackTrace();
		}

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		if (versionCode > preferences.getInt("VERSION_KEY", 0)) {
			// commit() writes synchronously, so the new version is saved before the default values
			// are seeded.
			preferences.edit().putInt("VERSION_KEY", versionCode).commit();
			return true;
		}

		return false;
	}

	@Override
	public void onBroadcastReceive(Context context, Intent intent) {
		if ("com.pingan.pinganhui.paservices.wacai.sync.ACTION_SYNC_START".equals(intent.getAction())) {
			// 动画开始
			syncIcon.startAnimation(animation);
		} else if ("com.pingan.pinganhui.paservices.wacai.sync.ACTION_SYNC_FINISH".equals(intent.getAction())) {
			// 动画结束，刷新UI
			syncIcon.clearAnimation();
			syncButton.setEnabled(true);
			refreshSummary();
			// A missing success extra defaults to false, so the failure toast also shows when the
			// broadcast omits it.
			if (!intent.getBooleanExtra("INTENT_EXTRA_BOOLEAN_IS_SUCCESS", false)) {
				Toast.makeText(activity, "同步失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.home_page;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		syncButton = activity.findViewById(R.id.content_sync_btn);
		syncButton.setOnClickListener(this);
		syncIcon = (ImageView) activity.findViewById(R.id.home_sync_icon);
		syncIcon.setVisibility(View.VISIBLE);
		// Clears any background so only the sync image shows while it rotates.
		syncIcon.setBackgroundDrawable(null);
		syncIcon.setImageResource(R.drawable.eterm_sync);
		animation = AnimationUtils.loadAnimation(activity, R.anim.center_rotate);
		animation.setInterpolator(new LinearInterpolator());

		TextView dateTextView = (TextView) findViewById(R.id.accout_home_date);
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence +1. The header reads year/month with the month
		// padded to two digits, e.g. March gives "/03".
		int month = calendar.get(Calendar.MONTH) + 1;
		int year = calendar.get(Calendar.YEAR);
		dateTextView.setText(new StringBuilder(String.valueOf(year)).append("/")
				.append(String.format("%02d", month)).toString());
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();

		/** 快速记帐 */
		findViewById(R.id.btn_quick).setOnClickListener(this);
		/** 语音记帐 */
		findViewById(R.id.btn_speech).setOnClickListener(this);
		/** 返利 */
		findViewById(R.id.btn_fanli).setOnClickListener(this);
		/** 短信记账 */
		findViewById(R.id.btn_sms).setOnClickListener(this);
		/** 快速管理 */
		findViewById(R.id.btn_action).setOnClickListener(this);
		/** 自动定时入账 */
		findViewById(R.id.btn_schedule).setOnClickListener(this);
		/** 报表 */
		findViewById(R.id.btn_report).setOnClickListener(this);
		/** 预算 */
		findViewById(R.id.btn_plan).setOnClickListener(this);
		/** 记账夹 */
		findViewById(R.id.btn_detail).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_sync_btn:
			// Sync needs a logged-in user; otherwise the activity's login flow is started instead.
			if (!UserInfoCommon.getInstance(activity).isLogined()) {
				activity.requestLogin();
			} else {
				// The button stays disabled until the ACTION_SYNC_FINISH broadcast re-enables it,
				// which blocks overlapping syncs.
				SyncService.startSync(activity);
				// 开始同步
				syncButton.setEnabled(false);
			}
			break;
		case R.id.btn_action:
			// 快速管理
			activity.startActivity(new Intent(activity, AccountSetActivity.class));
			break;
		case R.id.btn_quick:
			// 快速记账
			activity.startActivity(new Intent(activity, AccountingActivity.class));
			break;
		case R.id.btn_speech:
			// 语音记账
			activity.startActivity(new Intent(activity, SpeechRecognizerActivity.class));
			break;
		case R.id.btn_sms:
			// 短信记账
			activity.startActivity(new Intent(activity, MessageAccountingActivity.class));
			break;

		case R.id.btn_report:
			// 报表
			activity.startActivity(new Intent(activity, ReportActivity.class));
			break;
		case R.id.btn_plan:
			// 预算
			activity.startActivity(new Intent(activity, MonthlyBudgetActivity.class));
			break;
		case R.id.btn_schedule:
			// 定时管理
			activity.startActivity(new Intent(activity, FixedPaymentsManager.class));
			break;
		case R.id.btn_detail:
			// 账户
			activity.startActivity(new Intent(activity, AccountDetailActivity.class));
			break;

		case R.id.btn_fanli:
			// 记账返利
			if (UserInfoCommon.getInstance(activity).isLogined()) {
				Intent intent = new Intent(activity, AddFanliActivity.class);
				activity.startActivity(intent);
			} else {
				activity.requestLogin();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onLogout() {
		// Re-reads the sums after logout so the figures match what the record store now returns.
		refreshSummary();
	}

	@Override
	public void onPageEnter() {
		syncButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageExit() {
		syncButton.setVisibility(View.GONE);
	}

	@Override
	public void onRestart() {
		// Refreshes when the activity restarts, picking up records added in the screens launched
		// from this page.
		refreshSummary();
	}

}
