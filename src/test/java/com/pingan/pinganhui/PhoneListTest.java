/*
 * Opens the phone list twice from the menu. The first time shows only the two built-in rows while
 * the list is fetched and saved in preferences; the second shows the saved server entries between
 * those two. Tapping an entry starts a call intent with its number, and tapping the WEIXIN entry
 * opens its account screen instead.
 */
package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pingan.pinganhui.bean.PinganPhone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The phone list: dial, the WeChat account screen, the list refreshed from the server. */
public class PhoneListTest extends ShellTestCase {

	private static PinganPhoneActivity openPhones() {
		HomeActivity home = start(HomeActivity.class);
		click(home, R.id.naviPaPhone);
		return follow(home, PinganPhoneActivity.class);
	}

	private static ListView list(PinganPhoneActivity a) {
		return (ListView) a.findViewById(R.id.listView);
	}

	/**
	 * Names are read from the adapter's items, not from row views, so rows that are not laid out
	 * are counted too.
	 */
	private static List<String> rows(PinganPhoneActivity a) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list(a).getAdapter().getCount(); i++) {
			names.add(((PinganPhone) list(a).getAdapter().getItem(i)).getName());
		}
		return names;
	}

	/** Taps the row with the given name. */
	private static void tap(PinganPhoneActivity a, String name) {
		// A view for the row is built from the adapter and clicked directly; the name must be in
		// the rows, since a missing one gives index -1.
		ListAdapter adapter = list(a).getAdapter();
		int i = rows(a).indexOf(name);
		adapter.getView(i, null, list(a)).performClick();
	}

	@Test
	public void phonesDialOpenWeixinAndComeFromTheServerNextTime() throws Exception {
		PinganPhoneActivity first = openPhones();
		assertEquals(Arrays.asList(PinganPhone.PHONE_95511.getName(), PinganPhone.WEIXIN.getName()), rows(first));
		// The saved PINGAN_PHONE_NAME key marks that the fetched list is stored, so the next
		// opening can show it.
		waitUntil(() -> first.getSharedPreferences("com.pingan.pinganhui.PinganPhoneManager", 0)
				.contains("PINGAN_PHONE_NAME"));

		PinganPhoneActivity phones = openPhones();
		assertEquals(Arrays.asList(PinganPhone.PHONE_95511.getName(), "信用卡客服", "信用卡挂失", "账单查询", "车险报案",
				"寿险服务", "银行服务", PinganPhone.WEIXIN.getName()), rows(phones));

		// each comma of the number is a longer pause before the menu choices
		tap(phones, "信用卡挂失");
		Intent call = shadowOf(phones).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// Breaking down the number: 95511, then four commas, menu choice 3, four more commas and
		// choice 1.
		assertEquals("tel:95511,,,,3,,,,1", call.getDataString());

		tap(phones, PinganPhone.WEIXIN.getName());
		PAWeixinActivity weixin = follow(phones, PAWeixinActivity.class);
		click(weixin, R.id.weixin_close);
		assertTrue(weixin.isFinishing());
	}
}
