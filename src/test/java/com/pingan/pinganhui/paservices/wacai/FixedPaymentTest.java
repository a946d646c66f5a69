/*
 * Adds a 1500 monthly payment named 房租 from the schedule screen. It then checks the manager list,
 * this month's expense sum on home and next month's detail, and finally deletes the payment
 * through the edit screen. The manager and home activities stay open across the steps, so comeBack
 * is called on each before its views are read again.
 */
package com.pingan.pinganhui.paservices.wacai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.dao.FixedRecordDao;
import com.pingan.pinganhui.paservices.wacai.view.NumberInputView;

import org.junit.Test;

/** A fixed monthly payment is added, listed, counted in this month's sums and in later months' lists. */
public class FixedPaymentTest extends WacaiTestCase {

	@Test
	public void monthlyPaymentCountedThisMonthAndLater() {
		HomeActivity home = home();
		page(home).findViewById(R.id.btn_schedule).performClick();
		FixedPaymentsManager manager = follow(home, FixedPaymentsManager.class);
		assertEquals(View.VISIBLE, manager.findViewById(R.id.empty_view).getVisibility());
		click(manager, R.id.add);
		FixedPaymentAddOrEditActivity editor = follow(manager, FixedPaymentAddOrEditActivity.class);
		// A new payment starts with the monthly cycle.
		assertEquals("每月", text(editor, R.id.cycle_text));

		click(editor, R.id.cell_name);
		EditTextActivity name = follow(editor, EditTextActivity.class);
		((EditText) name.findViewById(R.id.etText)).setText("房租");
		click(name, R.id.tv_save);
		returnResult(editor, name);
		assertEquals("房租", text(editor, R.id.name_text));

		click(editor, R.id.cell_money);
		type((NumberInputView) editor.findViewById(R.id.numberinputview), "1500");
		click(editor, R.id.comment_save);
		// Saving closes the editor and leaves exactly one valid fixed record.
		assertTrue(editor.isFinishing());
		assertEquals(1, FixedRecordDao.INSTANCE.getValidFixedRecords().size());

		comeBack(manager);
		assertEquals(1, ((ListView) manager.findViewById(R.id.record_list)).getAdapter().getCount());

		comeBack(home);
		assertEquals("1500.00", text(home, R.id.expense_summary));

		page(home).findViewById(R.id.btn_detail).performClick();
		AccountDetailActivity detail = follow(home, AccountDetailActivity.class);
		click(detail, R.id.next_button);
		idle();
		// The next month also counts the payment, 1500.00, though no ordinary record was made
		// there.
		assertEquals("1500.00", text(detail, R.id.tv_expense));

		clickRow((ListView) manager.findViewById(R.id.record_list), 0);
		FixedPaymentAddOrEditActivity edit = follow(manager, FixedPaymentAddOrEditActivity.class);
		// Opened from a list row, the editor is in edit mode and titled 编辑固定支出.
		assertEquals("编辑固定支出", text(edit, R.id.topview_title));
		click(edit, R.id.fixedpayment_delete);
		confirmDialog();
		// Deleting asks for confirmation first; once confirmed, no fixed record is left.
		assertTrue(FixedRecordDao.INSTANCE.getFixedRecords().isEmpty());
	}
}
