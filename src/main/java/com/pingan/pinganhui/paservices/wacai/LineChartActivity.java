/*
 * Charts one year of monthly totals for either income or expense records, as a line chart on the
 * first tab and a list of the same values on the second. The two static starters pass the record
 * class in the "recordtype.name" extra. process reads it, sets the title, reverses the chart
 * colours for income and wires the tabs, the year selector and the list. loadRecords queries the
 * range, sums the records by month and feeds both the chart and the list adapter. setEmptyState
 * swaps in the placeholder when no records are found.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.adapter.LineChartSpecAdapter;
import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountRecord;
import com.pingan.pinganhui.paservices.wacai.data.ExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.IncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.util.UnitUtil;
import com.pingan.pinganhui.paservices.wacai.view.DateSelectionView;
import com.pingan.pinganhui.paservices.wacai.view.LineChartView;
import com.pingan.pinganhui.paservices.wacai.view.TabSelectionView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 生成折线图 Activity 用的布局文件是activity_linechart.xml
 */
public class LineChartActivity extends BaseActivity {
	LineChartSpecAdapter specAdapter;
	/**
	 * Decides which records are queried and which title is shown.
	 */
	Class<? extends AccountRecord> recordType;
	View firstTabContentView;
	View secondTabContentView;
	private TabSelectionView tabSelectionView;
	private DateSelectionView dateSelectionView;
	private LineChartView chartView;
	private TextView averageView;
	View emptyView;

	/**
	 * 0 is the chart tab; any other value is the spec list tab. setEmptyState uses it to choose
	 * which content to toggle.
	 */
	int selectedTab = 0;

	/**
	 * Sums each record into a slot for its calendar month, with January as index 0. For example, a
	 * record dated 15 March adds its money to moneys[2]. All twelve specs carry the year of
	 * range.start, and months with no records stay 0. The average text comes from the chart after
	 * it has its specs.
	 */
	void loadRecords(TimestampRange range) {
		List<AccountRecord> records = AccountRecordDao.INSTANCE.getAccountRecords(range, recordType);
		if (!records.isEmpty()) {
			long[] moneys = new long[12];
			Calendar cal = Calendar.getInstance();
			for (AccountRecord r : records) {
				cal.setTimeInMillis(r.getTimestamp());
				moneys[cal.get(Calendar.MONTH) + 1 - 1] += r.getMoney();
			}

			cal.setTimeInMillis(range.start);
			int year = cal.get(Calendar.YEAR);
			List<LineChartView.LineChartSpec> specs = new ArrayList<LineChartView.LineChartSpec>();
			for (int i = 0; i < 12; ++i) {
				specs.add(new LineChartView.LineChartSpec(year, i + 1, moneys[i]));
			}
			chartView.setLineChartSpecs(specs);
			specAdapter.setLineChartSpecs(specs);
			averageView.setText("平均: " + UnitUtil.getYuan(chartView.getAverageMoney()) + "元");
			setEmptyState(false);
		} else {
			setEmptyState(true);
		}
	}

	/**
	 * Only the current tab's content is hidden or shown; the other tab's view is left as it is.
	 */
	private void setEmptyState(boolean empty) {
		emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		if (selectedTab == 0) {
			firstTabContentView.setVisibility(empty ? View.GONE : View.VISIBLE);
		} else {
			secondTabContentView.setVisibility(empty ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Reads the Class passed by the starters. A type other than the two known classes leaves
		// the title unchanged and the chart colours normal.
		recordType = (Class<? extends AccountRecord>) getIntent().getSerializableExtra(
				"recordtype.name");
		TextView topViewTitle = (TextView) this.findViewById(R.id.topview_title);
		chartView = (LineChartView) this.findViewById(R.id.linechart);
		if (recordType == IncomeRecord.class) {
			topViewTitle.setText(R.string.group_title_income);
			chartView.reverseColor();
		} else if (recordType == ExpenseRecord.class) {
			topViewTitle.setText(R.string.group_title_expense);
		}
		firstTabContentView = findViewById(R.id.tab_content_1);
		secondTabContentView = findViewById(R.id.tab_content_2_specs);
		emptyView = findViewById(R.id.linechart_empty);

		tabSelectionView = (TabSelectionView) this.findViewById(R.id.tabselectionview);
		tabSelectionView.setTabs(new int[] { R.string.tabselectionview_query_graphic,
				R.string.tabselectionview_query_spec });
		tabSelectionView.setOnTabSelectionListener(new LineChartTabListener(this));
		averageView = (TextView) this.findViewById(R.id.average);
		dateSelectionView = (DateSelectionView) findViewById(R.id.date_selectionview);
		// Year mode, so the ranges it reports cover a year.
		dateSelectionView.setMode("MODE_YEAR");
		dateSelectionView.setOnDateSelectionViewListener(new LineChartDateListener(this));
		ListView specListView = (ListView) findViewById(R.id.linechart_specs);
		specAdapter = new LineChartSpecAdapter(getApplicationContext());
		specListView.setAdapter(specAdapter);
		specListView.setOnItemClickListener(new LineChartItemClickListener(this));
		// First load for the selector's current range.
		loadRecords(dateSelectionView.getCurrentTimestampRange());
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_linechart;
	}

	/**
	 * Opens the chart for expense records; startActivityForIncome does the same for income.
	 */
	public static void startActivityForExpense(Context context) {
		Intent intent = new Intent(context, LineChartActivity.class);
		intent.putExtra("recordtype.name", ExpenseRecord.class);
		context.startActivity(intent);
	}

	public static void startActivityForIncome(Context context) {
		Intent intent = new Intent(context, LineChartActivity.class);
		intent.putExtra("recordtype.name", IncomeRecord.class);
		context.startActivity(intent);
	}

	@Override
	protected void initPageView() {
		// Does not call super; all views are set up in process instead.
		isHaveLoginPopup = false;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads when the screen returns, so changes made elsewhere show up.
		loadRecords(dateSelectionView.getCurrentTimestampRange());
	}

}
