/*
 * Tests the rules under the screens directly against the utilities and DAOs. These cover SMS
 * amount parsing, conversion between hundredths and yuan text, how fixed payments enter sums,
 * month ranges, when the budget warning appears, and how the calculator evaluates. Dates come from
 * at, set at noon, and month ranges from month, built around the 15th.
 */
package com.pingan.pinganhui.paservices.wacai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;

import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.dao.FixedRecordDao;
import com.pingan.pinganhui.paservices.wacai.data.Cycle;
import com.pingan.pinganhui.paservices.wacai.data.ExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.FixedExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.FixedIncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.IncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.data.TransferRecord;
import com.pingan.pinganhui.paservices.wacai.util.ParseSmsUtil;
import com.pingan.pinganhui.paservices.wacai.util.UnitUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

/** The rules the jobs rest on: SMS amounts, money text, fixed payments in sums, budget warning, calculator, envelope. */
public class RulesTest extends WacaiTestCase {

	/**
	 * The month argument is 1-based and is converted to Calendar's 0-based month. Noon keeps the
	 * instant well inside the day.
	 */
	private static long at(int year, int month, int day) {
		return new GregorianCalendar(year, month - 1, day, 12, 0).getTimeInMillis();
	}

	/**
	 * Builds the range of the calendar month containing the 15th of that month.
	 */
	private static TimestampRange month(int year, int month) {
		return TimestampRange.oneMonthRange(new java.util.Date(at(year, month, 15)));
	}

	@Test
	public void smsAmountsAreTheTransactionsNotBalancesOrCardNumbers() {
		List<ParseSmsUtil.MoneyEntry> entries = ParseSmsUtil.parseSmsMoney(
				"您尾号1234的卡12月5日14:30消费人民币1,128.50元，余额3,200.00元；工资代发RMB 8000元。");
		assertEquals(2, entries.size());
		assertEquals("消费", entries.get(0).getType());
		// The thousands comma is dropped and two decimals are kept.
		assertEquals("1128.50", entries.get(0).getMoney());
		assertEquals("发", entries.get(1).getType());
		// The whole amount 8000 is given two decimals.
		assertEquals("8000.00", entries.get(1).getMoney());
		assertTrue(ParseSmsUtil.parseSmsMoney("您的验证码是123456，5分钟内有效。").isEmpty());
		// A message holding only a balance yields no entry.
		assertTrue(ParseSmsUtil.parseSmsMoney("账户可用余额￥56.20").isEmpty());
	}

	@Test
	public void moneyTextIsYuanWithTwoDecimals() {
		assertEquals("12.50", UnitUtil.getYuan(1250));
		// Negative values keep their sign and a leading zero: −5 hundredths is -0.05.
		assertEquals("-0.05", UnitUtil.getYuan(-5));
		assertEquals("0.00", UnitUtil.getYuan(0));
		assertEquals(1250, UnitUtil.parseMoney("12.5"));
		// 0.005 yuan is half a hundredth and comes out as 1.
		assertEquals(1, UnitUtil.parseMoney("0.005"));
		// An empty string gives 0, while non-digit text throws NumberFormatException.
		assertEquals(0, UnitUtil.parseMoney(""));
		try {
			UnitUtil.parseMoney("十二");
			fail();
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void fixedPaymentsCountOncePerPeriodTheyOverlap() {
		// 2024-01-15 到 2024-03-10 每月3000元：1、2、3月各一次
		FixedRecordDao.INSTANCE.saveRecord(new FixedExpenseRecord("f1", "房租", Cycle.EVERY_MONTH,
				TimestampRange.range(at(2024, 1, 15), at(2024, 3, 10)), 300000, "居家>房租", "自己"));
		AccountRecordDao.INSTANCE.saveRecord(new ExpenseRecord("e1", 1000, at(2024, 2, 20), "餐饮>午餐"));
		// January: the range starts on the 15th, so the month counts one payment of 300000.
		assertEquals(300000, AccountRecordDao.INSTANCE.getSum(month(2024, 1), ExpenseRecord.class));
		// February: 300000 plus the 1000 lunch = 301000.
		assertEquals(301000, AccountRecordDao.INSTANCE.getSum(month(2024, 2), ExpenseRecord.class));
		// April lies after the range ends on 10 March.
		assertEquals(0, AccountRecordDao.INSTANCE.getSum(month(2024, 4), ExpenseRecord.class));
		// Over the year the payment falls in January, February and March: 3 × 300000 + 1000 =
		// 901000.
		assertEquals(901000, AccountRecordDao.INSTANCE.getSum(
				TimestampRange.oneYearRange(new java.util.Date(at(2024, 6, 1))), ExpenseRecord.class));
		// Fixed expenses add nothing to the income sum.
		assertEquals(0, AccountRecordDao.INSTANCE.getSum(month(2024, 2), IncomeRecord.class));

		// 每周工资：2024年2月有4个周一（5、12、19、26日）
		FixedRecordDao.INSTANCE.saveRecord(new FixedIncomeRecord("f2", "周薪", Cycle.EVERY_WEEK,
				TimestampRange.range(at(2024, 1, 1), at(2024, 12, 31)), 100000, "工资", "自己"));
		// 4 Mondays × 100000 = 400000.
		assertEquals(400000, AccountRecordDao.INSTANCE.getSum(month(2024, 2), IncomeRecord.class));
		// 列表里是生成的、不能修改的记录，按时间排在已记的账之间
		List<com.pingan.pinganhui.paservices.wacai.data.AccountRecord> records = AccountRecordDao.INSTANCE
				.getAccountRecords(month(2024, 2), ExpenseRecord.class);
		// February's expense records are the generated rent and the recorded lunch.
		assertEquals(2, records.size());
		// The generated rent comes first and the recorded lunch of the 20th second.
		assertTrue(records.get(0).isFixedRecord());
		assertFalse(records.get(1).isFixedRecord());
	}

	@Test
	public void monthRangesFollowTheCalendar() {
		TimestampRange feb = TimestampRange.oneMonthRange(new java.util.Date(at(2024, 2, 10)));
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(feb.end);
		// 2024 is a leap year, so the February range ends on the 29th.
		assertEquals(29, end.get(Calendar.DAY_OF_MONTH));
		// GregorianCalendar months are 0-based here, so 1 is February and 2 is March. The last
		// second of the 29th is inside the range, and midnight of 1 March is outside.
		assertTrue(feb.include(new GregorianCalendar(2024, 1, 29, 23, 59, 59).getTimeInMillis()));
		assertFalse(feb.include(new GregorianCalendar(2024, 2, 1).getTimeInMillis()));
	}

	@Test
	public void budgetWarningOnlyWhenSpendingExceedsIt() {
		WacaiConfig.BUDGET.saveValue(10000L);
		long now = System.currentTimeMillis();
		AccountRecordDao.INSTANCE.saveRecord(new ExpenseRecord("e1", 6000, now, "餐饮>午餐"));
		AccountRecordDao.INSTANCE.saveRecord(new TransferRecord("t1", 4000, now));
		AccountRecordDao.INSTANCE.saveRecord(new IncomeRecord("i1", 90000, now, "工资"));
		HomeActivity home = home();
		page(home).findViewById(R.id.btn_quick).performClick();
		AccountingActivity accounting = follow(home, AccountingActivity.class);
		// 60.00 spent plus 40.00 transferred make 100.00, equal to the budget, so no warning
		// shows. The 900.00 income does not lower that figure.
		assertEquals(View.GONE, accounting.findViewById(R.id.budget_warning_layout).getVisibility());
		type(accounting.numberInputView, "0.01");
		click(accounting, R.id.save_button);
		assertEquals(View.VISIBLE, accounting.findViewById(R.id.budget_warning_layout).getVisibility());
		// One more hundredth makes 100.01, which is 0.01 over the budget.
		assertEquals("0.01", text(accounting, R.id.budget_warning));
	}

	@Test
	public void calculatorEvaluates() {
		CalculatorActivity calculator = start(CalculatorActivity.class,
				new android.content.Intent().putExtra("defaultMoney", "0.00"));
		press(calculator, "2", "−", "5", "×", "3", "=");
		// 5 × 3 is done first: 2 − 15 = −13, shown with the same minus sign as the key.
		assertEquals("−13", shown(calculator));
		press(calculator, "清空", "7", "÷", "0", "=");
		// Division by zero shows the error string.
		assertEquals(calculator.getString(R.string.error), shown(calculator));
		press(calculator, "清空", "1", "2", "+", "=");
		// A trailing operator is dropped, so 12+ evaluates to 12.
		assertEquals("12", shown(calculator));
	}
}
