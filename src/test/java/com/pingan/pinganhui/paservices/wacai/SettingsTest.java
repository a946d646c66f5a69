/*
 * Drives the settings screen opened from home's btn_action through four flows. A new expense
 * category gets a subcategory and is then deleted, a member is added and made the default, the
 * currency is chosen, and two switches are toggled. Besides the screens, the tests check the
 * stored state: the category and member DAOs, WacaiConfig values and the add ids kept for sync.
 */
package com.pingan.pinganhui.paservices.wacai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.dao.AccountCategoryDao;
import com.pingan.pinganhui.paservices.wacai.dao.MemberDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;
import com.pingan.pinganhui.paservices.wacai.data.Member;
import com.pingan.pinganhui.paservices.wacai.sync.SyncManager;

import org.junit.Test;

/** Categories, members, currency, switches: all from the settings screen. */
public class SettingsTest extends WacaiTestCase {

	private AccountSetActivity settings() {
		HomeActivity home = home();
		page(home).findViewById(R.id.btn_action).performClick();
		return follow(home, AccountSetActivity.class);
	}

	/**
	 * Matches the expense categories by exact name and returns null when none matches, which the
	 * final delete check relies on.
	 */
	private static AccountCategory expenseCategory(String name) {
		for (AccountCategory c : AccountCategoryDao.INSTANCE.getExpenseCategories()) {
			if (c.getName().equals(name)) {
				return c;
			}
		}
		return null;
	}

	@Test
	public void expenseCategoryAddedWithSubThenDeleted() {
		AccountSetActivity settings = settings();
		click(settings, R.id.expenditure);
		CategoryManagerActivity manager = follow(settings, CategoryManagerActivity.class);
		ListView list = (ListView) manager.findViewById(R.id.category_list);
		// Eight categories exist before the test adds one.
		assertEquals(8, list.getAdapter().getCount());

		click(manager, R.id.btn_title_addrecord);
		CategoryMemberSetActivity add = follow(manager, CategoryMemberSetActivity.class);
		((EditText) add.findViewById(R.id.edittext_name)).setText("宠物");
		click(add, R.id.button_confirm);
		assertTrue(add.isFinishing());
		comeBack(manager);
		// Back on the manager screen, the list holds 8 + 1 = 9 rows.
		assertEquals(9, list.getAdapter().getCount());

		// The new category is the last row, at index 8.
		clickRow(list, 8);
		EditCategoryActivity edit = follow(manager, EditCategoryActivity.class);
		click(edit, R.id.button_addsubcategory);
		CategoryMemberSetActivity addSub = follow(edit, CategoryMemberSetActivity.class);
		((EditText) addSub.findViewById(R.id.edittext_name)).setText("猫粮");
		click(addSub, R.id.button_confirm);
		returnResult(edit, addSub);
		assertEquals(1, ((ListView) edit.findViewById(R.id.subcategory_list)).getAdapter().getCount());
		assertEquals("猫粮", expenseCategory("宠物").getSubCateGories().get(0).getName());
		// The new category's id is among the expense category add ids for sync.
		assertTrue(SyncManager.EXPENSE_CATEGORY.getAddIds().contains(expenseCategory("宠物").getId()));

		click(edit, R.id.button_delete);
		// Deleting needs the dialog confirmed. After that the edit screen finishes and the
		// category can no longer be found by name.
		confirmDialog();
		assertTrue(edit.isFinishing());
		assertNull(expenseCategory("宠物"));
	}

	@Test
	public void memberAddedAndMadeDefault() {
		AccountSetActivity settings = settings();
		click(settings, R.id.member);
		MemberManagerActivity manager = follow(settings, MemberManagerActivity.class);
		click(manager, R.id.addperson);
		CategoryMemberSetActivity add = follow(manager, CategoryMemberSetActivity.class);
		((EditText) add.findViewById(R.id.edittext_name)).setText("朋友");
		click(add, R.id.button_confirm);
		returnResult(manager, add);
		// Four members plus 朋友 make five rows.
		assertEquals(5, ((ListView) manager.findViewById(R.id.listview)).getAdapter().getCount());

		click(manager, R.id.setdefaultperson);
		MemberSetActivity defaults = follow(manager, MemberSetActivity.class);
		// The adapter's order is not assumed, so the position of 朋友 is looked up first.
		int position = -1;
		for (int i = 0; i < defaults.memberAdapter.getCount(); i++) {
			if (defaults.memberAdapter.getMember(i).getName().equals("朋友")) {
				position = i;
			}
		}
		clickRow((ListView) defaults.findViewById(R.id.member_listview), position);
		click(defaults, R.id.header_ok);
		// After header_ok, the chosen name is the stored default member.
		assertEquals("朋友", WacaiConfig.MEMBER_DEFAULT.getValueAsString());
		assertTrue(MemberDao.INSTANCE.isMemberNameExist("朋友"));
		Member friend = null;
		for (Member m : MemberDao.INSTANCE.getMembers()) {
			if (m.getName().equals("朋友")) {
				friend = m;
			}
		}
		assertNotNull(friend);
		// The new member's id is among the member add ids for sync.
		assertTrue(SyncManager.MEMBER.getAddIds().contains(friend.getId()));
	}

	@Test
	public void currencyChosen() {
		AccountSetActivity settings = settings();
		click(settings, R.id.monetary);
		LocalCurrencySetActivity currency = follow(settings, LocalCurrencySetActivity.class);
		clickRow((ListView) currency.findViewById(R.id.currency_listview), 1);
		click(currency, R.id.header_ok);
		// Row 1 of the currency list is stored as USD.
		assertEquals("USD", WacaiConfig.CURRENCY.getValueAsString());
		assertTrue(WacaiConfig.hasModify());
	}

	@Test
	public void switchesToggleReminderAndAutoSync() {
		AccountSetActivity settings = settings();
		// Notifications start enabled, and one click turns them off.
		assertTrue(WacaiConfig.ENABLE_NOTIFICATION.getValueAsBoolean());
		click(settings, R.id.notification);
		assertFalse(WacaiConfig.ENABLE_NOTIFICATION.getValueAsBoolean());
		click(settings, R.id.auto_sync);
		assertFalse(WacaiConfig.ENABLE_AUTO_SYNC.getValueAsBoolean());
		assertTrue(WacaiConfig.hasModify());
		// Each click flips auto sync, so a second click turns it back on.
		click(settings, R.id.auto_sync);
		assertTrue(WacaiConfig.ENABLE_AUTO_SYNC.getValueAsBoolean());
	}
}
