/*
 * Checks the bookkeeping page of home. Each shortcut must start its screen, and the month sum and
 * remaining budget must follow a new expense. The sync icon must animate between the start and
 * finish broadcasts, and the chart test screen must close on back.
 */
package com.pingan.pinganhui.paservices.wacai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;
import com.pingan.pinganhui.view.AccountHomeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The bookkeeping page of home (month sums, budget chart, shortcuts, sync button); chart test screen. */
public class HomePageTest extends WacaiTestCase {

	@Test
	public void shortcutsOpenTheirScreens() {
		HomeActivity home = home();
		AccountHomeView page = page(home);
		int[] buttons = { R.id.btn_quick, R.id.btn_speech, R.id.btn_sms, R.id.btn_report, R.id.btn_plan,
				R.id.btn_schedule, R.id.btn_detail, R.id.btn_action };
		// screens pairs with buttons by index, so a shortcut added to one array needs its screen
		// at the same position in the other.
		Class<?>[] screens = { AccountingActivity.class, SpeechRecognizerActivity.class,
				MessageAccountingActivity.class, ReportActivity.class, MonthlyBudgetActivity.class,
				FixedPaymentsManager.class, AccountDetailActivity.class, AccountSetActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			page.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes the intent off the queue, so each turn of the loop sees
			// only the screen its own click started.
			Intent intent = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
		}
		// 返利需要登录
		page.findViewById(R.id.btn_fanli).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void monthSumsAndBudgetFollowRecords() {
		HomeActivity home = home();
		AccountHomeView page = page(home);
		assertEquals("0.00", text(home, R.id.expense_summary));
		// The budget is in hundredths of a yuan: 10000 is 100.00.
		WacaiConfig.BUDGET.saveValue(10000L);
		page.findViewById(R.id.btn_quick).performClick();
		AccountingActivity accounting = follow(home, AccountingActivity.class);
		type(accounting.numberInputView, "120");
		click(accounting, R.id.complete);

		comeBack(home);
		assertEquals("120.00", text(home, R.id.expense_summary));
		// 100.00 budget − 120.00 spent = −20.00 remaining.
		assertEquals("-20.00", text(home, R.id.expense_remaining));
	}

	@Test
	public void syncBroadcastsTurnIconAndReportFailure() {
		HomeActivity home = home();
		View icon = home.findViewById(R.id.home_sync_icon);
		home.sendBroadcast(new Intent(SyncService.ACTION_SYNC_START));
		// Idling the main looper delivers the broadcast before the icon is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNotNull(icon.getAnimation());

		home.sendBroadcast(new Intent(SyncService.ACTION_SYNC_FINISH));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(icon.getAnimation());
		// Here the finish broadcast carries no extras, and the page reports the sync as failed.
		assertEquals("同步失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chartTestScreenOpens() {
		Activity chart = start(ChartTestActivity.class, new Intent());
		click(chart, R.id.common_title_back);
		assertTrue(chart.isFinishing());
	}
}
