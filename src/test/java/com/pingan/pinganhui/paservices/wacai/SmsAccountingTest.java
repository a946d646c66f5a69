/*
 * Serves a fixed SMS inbox from a test content provider under the authority sms. The SMS screen
 * must list only the bank messages and turn one into an expense. Another message holds two amounts
 * and becomes a transfer once one amount is picked. A message added from the inbox must join the
 * list.
 */
package com.pingan.pinganhui.paservices.wacai;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.dao.SmsInfoRecordDao;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Bank SMS of the phone's inbox turned into records; SMS added by hand from the inbox. */
public class SmsAccountingTest extends WacaiTestCase {

	/** The phone's SMS inbox (the host's part): content://sms/inbox, newest first, "date>?" honoured. */
	public static class Inbox extends ContentProvider {
		/**
		 * Each row is _id, address, body and date, in the cursor's column order. Dates fall from
		 * 3000 to 1000, so the newest comes first. The 95533 message holds two amounts besides its
		 * balance, and the 10086 message holds none.
		 */
		static final Object[][] MESSAGES = {
				{ "3", "95533", "您尾号8899的账户支付宝支付23.00元，转账转出500.00元，余额1,020.00元。【建设银行】", 3000L },
				{ "2", "10086", "您本月已用流量1.2GB。", 2000L },
				{ "1", "95588", "您尾号1234的储蓄卡5月20日12:30消费人民币128.50元，余额3,200.00元。【工商银行】", 1000L } };

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Only a selection starting with date> filters, by the value in args[0]; any other
			// selection, or none, returns every row. For example, a value of 1500 returns the rows
			// dated 3000 and 2000.
			long after = selection != null && selection.startsWith("date>") ? Long.parseLong(args[0]) : Long.MIN_VALUE;
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "address", "body", "date" });
			for (Object[] m : MESSAGES) {
				// The comparison is strictly greater, so a message dated exactly at the given
				// value is left out.
				if ((Long) m[3] > after) {
					cursor.addRow(m);
				}
			}
			return cursor;
		}

		/**
		 * The remaining operations do nothing: no type, no insert, nothing deleted or updated.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void inbox() {
		// The provider is registered before each test, so the screens' queries on the sms
		// authority reach Inbox.
		Robolectric.setupContentProvider(Inbox.class, "sms");
	}

	private MessageAccountingActivity smsScreen(HomeActivity home) throws Exception {
		page(home).findViewById(R.id.btn_sms).performClick();
		final MessageAccountingActivity sms = follow(home, MessageAccountingActivity.class);
		// smsRecords stays null until the inbox has been read, so the test waits for it.
		waitUntil(() -> sms.smsRecords != null);
		return sms;
	}

	@Test
	public void bankSmsTurnedIntoExpense() throws Exception {
		HomeActivity home = home();
		MessageAccountingActivity sms = smsScreen(home);
		ListView list = (ListView) sms.findViewById(R.id.sms_listview);
		assertEquals(2, list.getAdapter().getCount()); // 只有银行号码发来的
		// Row 1 is the older 95588 message, shown as 工商银行.
		assertEquals("工商银行", sms.smsRecords.get(1).getAddress());

		clickRow(list, 1);
		AccountingActivity accounting = follow(sms, AccountingActivity.class);
		// 128.50 is the spending; the balance 3,200.00 is not used.
		assertEquals("128.50", text(accounting, R.id.amount_expense));
		click(accounting, R.id.complete);
		returnResult(sms, accounting);
		// Once recorded, the message leaves the list and is kept in SmsInfoRecordDao.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, SmsInfoRecordDao.INSTANCE.getSmsRecords().size());

		clickRow(list, 0); // 两笔金额：选转账那笔
		assertEquals(View.VISIBLE, sms.findViewById(R.id.moneyListTotal).getVisibility());
		ListView amounts = (ListView) sms.findViewById(R.id.moneylistView);
		assertEquals(2, amounts.getAdapter().getCount());
		// Row 1 of the amounts is the 500.00 of 转账转出, which opens the accounting screen with its
		// transfer panel.
		clickRow(amounts, 1);
		accounting = follow(sms, AccountingActivity.class);
		assertEquals("500.00", text(accounting, R.id.amount_transfer));
		assertEquals(View.VISIBLE, accounting.findViewById(R.id.transfer_panel).getVisibility());
	}

	@Test
	public void smsAddedFromInbox() throws Exception {
		HomeActivity home = home();
		MessageAccountingActivity sms = smsScreen(home);
		click(sms, R.id.header_add);
		final AddMsgActivity add = follow(sms, AddMsgActivity.class);
		waitUntil(() -> add.records != null);
		ListView inbox = (ListView) add.findViewById(R.id.add_sms_list);
		assertEquals(1, inbox.getAdapter().getCount()); // 银行短信已经在列表里了
		clickRow(inbox, 0);
		click(add, R.id.add_to_details);
		returnResult(sms, add);
		// The list then holds the two bank messages plus the added one.
		assertEquals(3, ((ListView) sms.findViewById(R.id.sms_listview)).getAdapter().getCount());
	}
}
