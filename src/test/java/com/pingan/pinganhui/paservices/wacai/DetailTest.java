/*
 * Records three entries and checks how they appear across the detail and report screens: one
 * expense today, one expense on another day of the current month, and one income today. The
 * screens checked are the detail list by day, the month's money sum, and the two report charts
 * with their drill-down. Each test starts from recordThree, which leaves the home activity in the
 * home field so the test can open its next screen from it.
 */
package com.pingan.pinganhui.paservices.wacai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.adapter.DetailAdapter;

import java.util.Calendar;

import org.junit.Test;

/** The detail list by day, the money sum, the pie and line charts with their drill-down. */
public class DetailTest extends WacaiTestCase {

	private HomeActivity home;

	/** 餐饮 today, 交通 on another day of this month, an income today. */
	private void recordThree() {
		home = home();
		page(home).findViewById(R.id.btn_quick).performClick();
		AccountingActivity accounting = follow(home, AccountingActivity.class);
		accounting.expenseCategoryView.setText("餐饮>午餐");
		type(accounting.numberInputView, "30");
		// The same accounting instance is used again after this save for the second and third
		// records.
		click(accounting, R.id.save_button);

		accounting.expenseCategoryView.setText("交通>打车");
		type(accounting.numberInputView, "45");
		click(accounting, R.id.expense_time_layout);
		SelectTimeActivity time = follow(accounting, SelectTimeActivity.class);
		// The date tab is chosen before the picker is read, so the picker is on screen when its
		// date is set.
		tab(time, R.id.tab_id, time.getString(R.string.wacai_record_tab2));
		Calendar c = Calendar.getInstance();
		// Day 1 is used unless today is the 1st, in which case day 2 is used. Either way the
		// second expense falls on a different day from the first but in the same month.
		int otherDay = c.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
		((DatePicker) time.findViewById(R.id.wacai_time_datepicker_id)).updateDate(c.get(Calendar.YEAR),
				c.get(Calendar.MONTH), otherDay);
		click(time, R.id.base_right_text_id);
		returnResult(accounting, time);
		click(accounting, R.id.save_button);

		tab(accounting, R.id.tab_selection_panel, "收入");
		type(accounting.numberInputView, "100");
		click(accounting, R.id.complete);
	}

	@Test
	public void detailListGroupsByDayAndNavigatesMonths() {
		recordThree();
		page(home).findViewById(R.id.btn_detail).performClick();
		AccountDetailActivity detail = follow(home, AccountDetailActivity.class);
		ListView list = (ListView) detail.findViewById(R.id.lv_allist);
		// 2 day titles + 3 records = 5 rows.
		assertEquals(5, list.getAdapter().getCount()); // 两天各一个标题行
		DetailAdapter.DetailData first = (DetailAdapter.DetailData) list.getAdapter().getItem(0);
		assertTrue(first.isTitle());
		// Expense is 30 + 45 = 75.00, while the income of 100 is summed apart.
		assertEquals("75.00", text(detail, R.id.tv_expense));
		assertEquals("100.00", text(detail, R.id.tv_income));

		// The previous month holds no record, so the empty view shows and the expense sum drops to
		// 0.00.
		click(detail, R.id.prev_button);
		idle();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.empty_container).getVisibility());
		assertEquals("0.00", text(detail, R.id.tv_expense));
	}

	@Test
	public void moneySumOfTheMonth() {
		recordThree();
		page(home).findViewById(R.id.btn_detail).performClick();
		AccountDetailActivity detail = follow(home, AccountDetailActivity.class);
		click(detail, R.id.add_money);
		MoneySumActivity sum = follow(detail, MoneySumActivity.class);
		assertEquals("100.00", text(sum, R.id.summary_income));
		assertEquals("75.00", text(sum, R.id.summary_expense));
		// Balance is income minus expense: 100.00 − 75.00 = 25.00.
		assertEquals("25.00", text(sum, R.id.summary_balance));
	}

	@Test
	public void pieChartByCategoryDrillsDownToItsRecords() {
		recordThree();
		page(home).findViewById(R.id.btn_report).performClick();
		ReportActivity report = follow(home, ReportActivity.class);
		click(report, R.id.wacai_report_expense_chart_view);
		PieChartActivity pie = follow(report, PieChartActivity.class);
		ListView legend = (ListView) pie.findViewById(R.id.wacai_pie_piespec_list_id);
		// Two slices, 餐饮 and 交通; the income is not part of the expense pie.
		assertEquals(2, legend.getAdapter().getCount());
		assertEquals(pie.getString(R.string.wacai_pie_text_total_expense) + "75.00",
				text(pie, R.id.wacai_pie_text_total_id));
		// The legend's order is not assumed, so the row of 交通 is found before it is clicked.
		int traffic = pie.specAdapter.getItem(0).getCategory().equals("交通") ? 0 : 1;
		clickRow(legend, traffic);
		AccountDetailActivity detail = follow(pie, AccountDetailActivity.class);
		assertEquals("45.00", text(detail, R.id.tv_expense));
		// The drill-down holds only 交通: 45.00 in two rows, one day title and the one record.
		assertEquals(2, ((ListView) detail.findViewById(R.id.lv_allist)).getAdapter().getCount());
	}

	@Test
	public void lineChartByMonthDrillsDownToTheMonth() {
		recordThree();
		page(home).findViewById(R.id.btn_report).performClick();
		ReportActivity report = follow(home, ReportActivity.class);
		click(report, R.id.wacai_report_expense_stat_view);
		LineChartActivity line = follow(report, LineChartActivity.class);
		ListView months = (ListView) line.findViewById(R.id.linechart_specs);
		assertEquals(12, months.getAdapter().getCount());
		int month = Calendar.getInstance().get(Calendar.MONTH);
		// Calendar.MONTH is 0-based, and the test uses it directly as the row index of the current
		// month.
		clickRow(months, month);
		AccountDetailActivity detail = follow(line, AccountDetailActivity.class);
		// The month's drill-down sums both expenses, 30 + 45.
		assertEquals("75.00", text(detail, R.id.tv_expense));
	}
}
