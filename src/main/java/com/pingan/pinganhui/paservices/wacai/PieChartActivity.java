/*
 * Shows the account records of one type, income or expense, as a pie chart with a legend list,
 * grouped by category over a date range. The static starters put the record class into the intent
 * extra "recordtype.name", and process reads it back to choose the title. process also wires the
 * tab, chart, date and legend views to listener objects that receive this activity, then loads the
 * first range. loadRecords queries the DAO, sums the amounts per category and hands one spec list
 * to both the chart view and the legend adapter before writing the total line.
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
import com.pingan.pinganhui.paservices.wacai.adapter.PieChartSpecAdapter;
import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountRecord;
import com.pingan.pinganhui.paservices.wacai.data.ExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.IncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.util.UnitUtil;
import com.pingan.pinganhui.paservices.wacai.view.DateSelectionView;
import com.pingan.pinganhui.paservices.wacai.view.PieChartView;
import com.pingan.pinganhui.paservices.wacai.view.TabSelectionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class PieChartActivity extends BaseActivity {

	/**
	 * Record class read from the launching intent; it selects the DAO query and the title and
	 * total label, and any other class leaves both texts unset.
	 */
	Class<? extends AccountRecord> recordType;

	/**
	 * The empty placeholder and the two content containers; showEmptyState shows the placeholder
	 * and hides one container, or the reverse.
	 */
	View emptyView;
	View expenseContent;
	View incomeContent;

	private TextView totalText;
	private PieChartView pieChart;
	DateSelectionView dateSelection;
	private TabSelectionView tabSelection;

	PieChartSpecAdapter specAdapter;

	/**
	 * Starts at 0, so showEmptyState toggles the expense container unless this value is changed.
	 */
	int selectedTab = 0;

	public static void startActivityForExpense(Context context) {
		Intent intent = new Intent(context, PieChartActivity.class);
		// The Class object itself travels as a Serializable extra, so process must read the same
		// key and cast it back.
		intent.putExtra("recordtype.name", ExpenseRecord.class);
		context.startActivity(intent);
	}

	public static void startActivityForIncome(Context context) {
		Intent intent = new Intent(context, PieChartActivity.class);
		intent.putExtra("recordtype.name", IncomeRecord.class);
		context.startActivity(intent);
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.wacai_activity_chart_pie;
	}

	@Override
	protected void initPageView() {
		isHaveLoginPopup = false;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void process(Bundle savedInstanceState) {
		// The cast is unchecked because of generic erasure, and a missing extra gives null, which
		// matches neither title branch below.
		recordType = (Class<? extends AccountRecord>) getIntent()
				.getSerializableExtra("recordtype.name");

		TextView title = (TextView) findViewById(R.id.base_title_text_id);
		if (recordType == IncomeRecord.class) {
			title.setText(R.string.wacai_income_chart);
		} else if (recordType == ExpenseRecord.class) {
			title.setText(R.string.wacai_expense_chart);
		}

		totalText = (TextView) findViewById(R.id.wacai_pie_text_total_id);

		expenseContent = findViewById(R.id.wacai_pie_expense_content);
		incomeContent = findViewById(R.id.wacai_pie_income_content);
		emptyView = findViewById(R.id.wacai_pie_empty_view);

		tabSelection = (TabSelectionView) findViewById(R.id.tab_id);
		tabSelection.setTabs(new int[] { R.string.wacai_pie_tab1, R.string.wacai_pie_tab2 });

		tabSelection.setOnTabSelectionListener(new PieTabListener(this));

		TextView pieHighlight = (TextView) findViewById(R.id.wacai_pie_text_highlight_id);
		TextView pieStat = (TextView) findViewById(R.id.wacai_pie_text_stat_id);
		pieChart = (PieChartView) findViewById(R.id.wacai_pie_chart_id);
		// The chart's selection listener gets the highlight and stat text views so it can write
		// into them.
		pieChart.setOnPieSelectedListener(new PieSelectedListener(this,pieHighlight, pieStat));

		dateSelection = (DateSelectionView) findViewById(R.id.wacai_pie_dateselect_id);
		dateSelection.setOnDateSelectionViewListener(new PieDateListener(this));

		ListView legendList = (ListView) findViewById(R.id.wacai_pie_piespec_list_id);
		specAdapter = new PieChartSpecAdapter(getApplicationContext());
		legendList.setAdapter(specAdapter);

		legendList.setOnItemClickListener(new PieItemClickListener(this));
		// Runs after pieChart, specAdapter and the text views are assigned, since loadRecords
		// writes to all of them.
		loadRecords(dateSelection.getCurrentTimestampRange());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Queries again when the screen comes back, using the range the date view currently holds.
		loadRecords(dateSelection.getCurrentTimestampRange());
	}

	/**
	 * Builds one chart slice per category from the records in the range, or shows the empty state
	 * when there are none.
	 */
	void loadRecords(TimestampRange timestampRange) {
		List<AccountRecord> records = AccountRecordDao.INSTANCE
				.getAccountRecords(timestampRange, recordType);

		if (!records.isEmpty()) {
			showEmptyState(false);

			Map<String, Long> category2Amount = new HashMap<String, Long>();

			long total = 0;
			for (AccountRecord record : records) {
				String category = record.getCategory();
				// expenses are grouped by their top-level category
				if (record instanceof ExpenseRecord) {
					// Expense categories are paths joined with ">", so "Food>Lunch" becomes
					// "Food"; a string without ">" stays whole.
					category = category.split(">")[0];
				}
				long money = record.getMoney();
				Long value = category2Amount.get(category);
				// A category seen first starts at this record's amount, and later records add to
				// it; the running total grows alongside.
				value = value == null ? money : value + money;
				category2Amount.put(category, value);
				total += money;
			}

			List<PieChartView.PieChartSpec> pieChartSpecs = new ArrayList<PieChartView.PieChartSpec>();

			Set<Entry<String, Long>> entrySet = category2Amount.entrySet();
			// HashMap iteration order is unspecified, so the slice order is not tied to record or
			// category order.
			for (Entry<String, Long> entry : entrySet) {
				String category = entry.getKey();
				Long value = entry.getValue();
				// Each share is the category amount divided by the total as a float, for example
				// 300 out of 1200 gives 0.25.
				pieChartSpecs.add(new PieChartView.PieChartSpec(category, value, (float) value
						/ total));
			}

			pieChart.setPieChartSpecs(pieChartSpecs);
			// The chart and the legend adapter receive the same list object, so their entries line
			// up.
			specAdapter.setPieChartSpecs(pieChartSpecs);

			if (recordType == IncomeRecord.class) {
				// The label string is followed by the total as formatted by UnitUtil.getYuan.
				totalText.setText(new StringBuilder().append(
						getString(R.string.wacai_pie_text_total_income))
						.append(UnitUtil.getYuan(total)).toString());
			} else if (recordType == ExpenseRecord.class) {
				totalText.setText(new StringBuilder().append(
						getString(R.string.wacai_pie_text_total_expense))
						.append(UnitUtil.getYuan(total)).toString());
			}
		} else {
			showEmptyState(true);
		}
	}

	/**
	 * Uses selectedTab to decide which content container is toggled against the placeholder.
	 */
	private void showEmptyState(boolean show) {
		emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
		if (selectedTab == 0) {
			expenseContent.setVisibility(show ? View.GONE : View.VISIBLE);
		} else {
			incomeContent.setVisibility(show ? View.GONE : View.VISIBLE);
		}
	}
}
