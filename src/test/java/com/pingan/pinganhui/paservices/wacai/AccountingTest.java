/*
 * Walks the bookkeeping screens from the home page. quickAccounting presses the quick button and
 * follows AccountingActivity, amounts are typed on its number pad, and saved records are read back
 * for the current month through AccountRecordDao. Amounts are stored in hundredths: 12.5 shows as
 * 12.50 and 5000 is kept as 500000. Picker screens for category, member and payer are followed and
 * their results handed back with returnResult before the next step reads them. Toasts, dialogs,
 * the camera result and the share request are checked through Robolectric shadows.
 */
package com.pingan.pinganhui.paservices.wacai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.common.Constants;
import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.dao.FixedRecordDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountRecord;
import com.pingan.pinganhui.paservices.wacai.data.Cycle;
import com.pingan.pinganhui.paservices.wacai.data.ExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.FixedExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.IncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.data.TransferRecord;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Record, edit and delete a record, its receipt photo, sharing it. */
public class AccountingTest extends WacaiTestCase {

	/**
	 * Reads records of one type in the month range TimestampRange builds from today's date.
	 */
	private static List<AccountRecord> thisMonth(Class<? extends AccountRecord> type) {
		return AccountRecordDao.INSTANCE.getAccountRecords(TimestampRange.oneMonthRange(new Date()), type);
	}

	/**
	 * The quick button sits on the home page that page returns; follow picks up the accounting
	 * screen it starts.
	 */
	private static AccountingActivity quickAccounting(HomeActivity home) {
		page(home).findViewById(R.id.btn_quick).performClick();
		return follow(home, AccountingActivity.class);
	}

	@Test
	public void expenseRecordedShowsInDetailList() {
		HomeActivity home = home();
		AccountingActivity accounting = quickAccounting(home);
		type(accounting.numberInputView, "12.5");
		// The typed 12.5 is shown with two decimals, and an expense starts with its member set.
		assertEquals("12.50", text(accounting, R.id.amount_expense));
		assertEquals("自己", text(accounting, R.id.expense_member));
		// Completing saves the record and closes the screen.
		click(accounting, R.id.complete);
		assertTrue(accounting.isFinishing());

		page(home).findViewById(R.id.btn_detail).performClick();
		AccountDetailActivity detail = follow(home, AccountDetailActivity.class);
		assertEquals("12.50", text(detail, R.id.tv_expense));
		ListView list = (ListView) detail.findViewById(R.id.lv_allist);
		assertEquals(2, list.getAdapter().getCount()); // 当天的标题行和这笔支出
	}

	@Test
	public void incomeWithPickedCategoryThenTransferSavedAndContinued() {
		HomeActivity home = home();
		AccountingActivity accounting = quickAccounting(home);
		tab(accounting, R.id.tab_selection_panel, "收入");
		type(accounting.numberInputView, "5000");
		click(accounting, R.id.select_income_category);
		SelectCategoryActivity picker = follow(accounting, SelectCategoryActivity.class);
		// Row 1 of the category list is the one the next assertion names.
		clickRow((ListView) picker.findViewById(R.id.wacai_category_list_id), 1);
		returnResult(accounting, picker);
		assertEquals("奖金", text(accounting, R.id.income_category));
		click(accounting, R.id.income_member_layout);
		SelectMemberActivity members = follow(accounting, SelectMemberActivity.class);
		// The member row is found by name in memberNames rather than by a fixed position.
		clickRow((ListView) members.findViewById(R.id.wacai_member_list), members.memberNames.indexOf("爱人"));
		returnResult(accounting, members);
		click(accounting, R.id.payer_layout);
		EditTextActivity payer = follow(accounting, EditTextActivity.class);
		((android.widget.EditText) payer.findViewById(R.id.etText)).setText("公司");
		// Saving closes the text screen; returnResult hands the entered payer back to the
		// accounting screen.
		click(payer, R.id.tv_save);
		returnResult(accounting, payer);
		assertEquals("公司", text(accounting, R.id.tv_payer));
		click(accounting, R.id.save_button); // 再记一笔
		assertFalse(accounting.isFinishing());
		// The save-and-continue button keeps the screen open and resets the amount to 0.00 for the
		// next record.
		assertEquals("0.00", text(accounting, R.id.amount_income));

		tab(accounting, R.id.tab_selection_panel, "转账");
		type(accounting.numberInputView, "300");
		click(accounting, R.id.complete);

		// Worked: 5000 is stored as 500000 and the transfer of 300 as 30000, with the category,
		// member and payer picked earlier.
		IncomeRecord income = (IncomeRecord) thisMonth(IncomeRecord.class).get(0);
		assertEquals(500000, income.getMoney());
		assertEquals("奖金", income.getCategory());
		assertEquals("爱人", income.getMember());
		assertEquals("公司", income.getPayer());
		assertEquals(30000, thisMonth(TransferRecord.class).get(0).getMoney());
	}

	@Test
	public void emptyMoneyOrCategoryRefused() {
		AccountingActivity accounting = quickAccounting(home());
		// With no amount the save is refused with a toast before the category is checked.
		click(accounting, R.id.complete);
		assertEquals("请输入金额！", ShadowToast.getTextOfLatestToast());
		type(accounting.numberInputView, "8");
		// Setting the text to a value that is not a valid subcategory gets the save refused, and
		// nothing is stored.
		accounting.expenseCategoryView.setText("无");
		click(accounting, R.id.complete);
		assertEquals("无效支出小类，请检查重试!", ShadowToast.getTextOfLatestToast());
		assertFalse(accounting.isFinishing());
		assertTrue(thisMonth(ExpenseRecord.class).isEmpty());
	}

	@Test
	public void recordEditedThenDeleted() {
		HomeActivity home = home();
		AccountingActivity accounting = quickAccounting(home);
		type(accounting.numberInputView, "20");
		click(accounting, R.id.complete);

		page(home).findViewById(R.id.btn_detail).performClick();
		AccountDetailActivity detail = follow(home, AccountDetailActivity.class);
		// Row 1 is the record, since row 0 is the day's heading row.
		clickRow((ListView) detail.findViewById(R.id.lv_allist), 1);
		AccountingActivity edit = follow(detail, AccountingActivity.class);
		// Opened from the detail list, the screen is in edit mode and shows the delete panel.
		assertEquals(View.VISIBLE, edit.findViewById(R.id.category_delete_panel).getVisibility());
		assertEquals("20.00", text(edit, R.id.amount_expense));
		type(edit.numberInputView, "25");
		click(edit, R.id.edit_save_button);
		// Worked: 25 is stored as 2500, so the edit replaced the record rather than adding one.
		assertEquals(2500, thisMonth(ExpenseRecord.class).get(0).getMoney());

		// comeBack returns to the detail screen before the record is opened again.
		comeBack(detail);
		clickRow((ListView) detail.findViewById(R.id.lv_allist), 1);
		edit = follow(detail, AccountingActivity.class);
		click(edit, R.id.delete_button);
		assertEquals("确定要删除该记录?", dialogMessage());
		// The record is removed only after the dialog is confirmed; the screen then closes.
		confirmDialog();
		assertTrue(edit.isFinishing());
		assertTrue(thisMonth(ExpenseRecord.class).isEmpty());
	}

	@Test
	public void fixedPaymentOccurrenceIsReadOnly() {
		TimestampRange year = TimestampRange.oneYearRange(new Date());
		// A monthly fixed expense over a year range shows an occurrence in this month's detail
		// list; 300000 is 3000.00 in hundredths.
		FixedRecordDao.INSTANCE.saveRecord(new FixedExpenseRecord("rent", "房租", Cycle.EVERY_MONTH, year, 300000,
				"居家>房租", "自己"));
		HomeActivity home = home();
		page(home).findViewById(R.id.btn_detail).performClick();
		AccountDetailActivity detail = follow(home, AccountDetailActivity.class);
		clickRow((ListView) detail.findViewById(R.id.lv_allist), 1);
		AccountingActivity edit = follow(detail, AccountingActivity.class);
		// An occurrence of a fixed record hides the edit buttons, and tapping a field only shows a
		// toast pointing to fixed-record management.
		assertEquals(View.GONE, edit.findViewById(R.id.edit_button_panel).getVisibility());
		click(edit, R.id.expense_member_layout);
		assertEquals("修改固定收支记录，请到固定收支管理界面操作!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void receiptPhotoTakenIsSavedWithTheExpense() {
		HomeActivity home = home();
		AccountingActivity accounting = quickAccounting(home);
		type(accounting.numberInputView, "66");
		click(accounting, R.id.imageId);
		assertEquals(View.VISIBLE, accounting.findViewById(R.id.photo_panel).getVisibility());
		click(accounting, R.id.capture);
		// The capture button starts the camera for a result with ACTION_IMAGE_CAPTURE.
		Intent camera = shadowOf(accounting).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xff336699);
		// The photo comes back as a Bitmap in the data extra, the form a capture result without an
		// output file takes.
		shadowOf(accounting).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertEquals(View.VISIBLE, accounting.findViewById(R.id.photo_preview_layout).getVisibility());
		// The preview must be confirmed before saving for the photo to be kept with the expense.
		click(accounting, R.id.bigpic_confirm);
		click(accounting, R.id.complete);

		ExpenseRecord record = (ExpenseRecord) thisMonth(ExpenseRecord.class).get(0);
		assertNotNull(record.getImageId());
		// The image is written as a file named by the record's imageId under the photo path.
		assertTrue(new File(Constants.ACCOUNTING_PHOTO_PATH + record.getImageId()).exists());

		page(home).findViewById(R.id.btn_detail).performClick();
		AccountDetailActivity detail = follow(home, AccountDetailActivity.class);
		ListView list = (ListView) detail.findViewById(R.id.lv_allist);
		// The adapter builds row 1 directly, so the icon can be checked without laying out the
		// list.
		View row = list.getAdapter().getView(1, null, list);
		ImageView icon = (ImageView) row.findViewById(R.id.detail_item_header_icon);
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertNotNull(icon.getDrawable());
	}

	@Test
	public void expenseSharedToWeibo() {
		AccountingActivity accounting = quickAccounting(home());
		type(accounting.numberInputView, "35");
		accounting.expenseCategoryView.setText("餐饮>午餐");
		// Share shows a cover over the calculator, and choosing the Weibo button hides it again.
		click(accounting, R.id.share_button);
		assertEquals(View.VISIBLE, accounting.findViewById(R.id.calculator_cover).getVisibility());
		click(accounting, R.id.share_weibo_button);
		assertEquals(View.GONE, accounting.findViewById(R.id.calculator_cover).getVisibility());
		// The shared text includes the subcategory and the amount formatted with two decimals.
		assertTrue(lastWeiboText().contains("午餐"));
		assertTrue(lastWeiboText().contains("35.00"));
	}

	/** The text of the last message the Weibo stand-in was asked to send. */
	private static String lastWeiboText() {
		// Runs whatever the share posted to the main looper before the request is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The share's weiboAPI is cast to its implementation to read the last multi-message
		// request it received.
		com.sina.weibo.sdk.api.SendMultiMessageToWeiboRequest request = (com.sina.weibo.sdk.api.SendMultiMessageToWeiboRequest) ((com.sina.weibo.sdk.api.WeiboAPIImpl) com.pingan.common.share.SinaWeiboShare.weiboAPI)
				.getLastRequest();
		return request.multiMessage.textObject.text;
	}
}
