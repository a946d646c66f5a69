/*
 * Walks the budget flow from the home page. A 600 expense is recorded, and the budget is set
 * through the calculator. The budget screen then shows the overspending and saves the budget, and
 * the next expense entry shows how far over it is. The two other tests drive the calculator alone:
 * once as the amount pad's helper, and once started directly with a default amount.
 */
package com.pingan.pinganhui.paservices.wacai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.R;

import org.junit.Test;

/** Monthly budget, its progress, the over-budget warning and the loan page; the calculator. */
public class BudgetTest extends WacaiTestCase {

	@Test
	public void budgetSetWithCalculatorWarnsWhenOverspent() {
		HomeActivity home = home();
		page(home).findViewById(R.id.btn_quick).performClick();
		AccountingActivity accounting = follow(home, AccountingActivity.class);
		type(accounting.numberInputView, "600");
		click(accounting, R.id.complete);

		page(home).findViewById(R.id.btn_plan).performClick();
		MonthlyBudgetActivity budget = follow(home, MonthlyBudgetActivity.class);
		assertEquals("600.00", text(budget, R.id.spent_view));
		click(budget, R.id.budget_edit_layout);
		CalculatorActivity calculator = follow(budget, CalculatorActivity.class);
		// 250 × 2 gives 500, so with 600.00 already spent the balance falls 100 short and shows as
		// -100.00.
		press(calculator, "2", "5", "0", "×", "2", "确定");
		returnResult(budget, calculator);
		assertEquals("500.00", text(budget, R.id.budget_view));
		assertEquals("-100.00", text(budget, R.id.balance_view));
		assertEquals(View.VISIBLE, budget.findViewById(R.id.budget_button).getVisibility());
		click(budget, R.id.budget_button);
		Intent loan = org.robolectric.Shadows.shadowOf(budget).getNextStartedActivity();
		assertEquals(10, loan.getIntExtra("type", 0));

		click(budget, R.id.header_ok);
		// The saved budget is kept in hundredths of a yuan, so 500.00 is stored as 50000.
		assertEquals(50000L, WacaiConfig.BUDGET.getValueAsLong());
		assertTrue(WacaiConfig.hasModify());

		page(home).findViewById(R.id.btn_quick).performClick();
		accounting = follow(home, AccountingActivity.class);
		assertEquals(View.VISIBLE, accounting.findViewById(R.id.budget_warning_layout).getVisibility());
		// The warning shows how far spending exceeds the budget: 600.00 spent against 500.00
		// leaves 100.00 over.
		assertEquals("100.00", text(accounting, R.id.budget_warning));
	}

	@Test
	public void calculatorResultGoesBackToThePad() {
		HomeActivity home = home();
		page(home).findViewById(R.id.btn_quick).performClick();
		AccountingActivity accounting = follow(home, AccountingActivity.class);
		accounting.numberInputView.findViewById(R.id.key_computer).performClick();
		CalculatorActivity calculator = follow(accounting, CalculatorActivity.class);
		// Multiplication and division bind first: 3 ÷ 4 = 0.75 is added to 12 to make 12.75, not
		// (12 + 3) ÷ 4 = 3.75.
		press(calculator, "1", "2", "+", "3", "÷", "4", "=");
		assertEquals("12.75", shown(calculator));
		press(calculator, "确定");
		returnResult(accounting, calculator);
		assertEquals("12.75", text(accounting, R.id.amount_expense));
	}

	@Test
	public void calculatorTakesDecimalsAcrossOperatorsAndLimitsEachNumber() {
		CalculatorActivity calculator = start(CalculatorActivity.class, new Intent().putExtra("defaultMoney", "0.00"));
		// each number may have two decimals: the third of 4.001 is refused
		press(calculator, "1", "2", ".", "5", "×", "4", ".", "0", "0", "1");
		assertEquals("12.5×4.00", shown(calculator));
		press(calculator, "=");
		// 12.5 × 4.00 is 50, shown without trailing decimals.
		assertEquals("50", shown(calculator));
		// and each integer part keeps to its 11 digits
		press(calculator, "+", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "1", "2");
		// Twelve digits are typed after the plus sign, and the twelfth is refused.
		assertEquals("50+12345678901", shown(calculator));
	}
}
