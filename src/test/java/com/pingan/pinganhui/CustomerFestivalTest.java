/*
 * Checks that opening the festival screen as a signed-in member records that member in both the
 * app's preferences and the backend's festivalStatistics, and that reopening it sends no further
 * festival call. It also checks that the second link starts the web page screen with type 9,
 * subtype 2, and the matching URL and title.
 */
package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;

/** The customer festival screen: three links, one statistics record per member. */
public class CustomerFestivalTest extends ShellTestCase {

	@Test
	public void linksOpenTheActivitiesAndAMemberIsCountedOnce() throws Exception {
		String memberId = login("zhangsan");
		CustomerFestivalActivity festival = start(CustomerFestivalActivity.class);
		waitUntil(() -> festival.getSharedPreferences("CustomerFestivalActivity.Festival_Statistics", 0)
				.getBoolean(memberId, false));
		assertTrue(core().getAsJsonObject("festivalStatistics").has(memberId));
		// The number of festival calls after the first record is the baseline; the later
		// comparison fails if reopening the screen sends even one more.
		int sent = callsTo("pinganhui_base_url", "act", "festival", "uid", memberId);

		CustomerFestivalActivity again = start(CustomerFestivalActivity.class);
		// Draining the main looper lets the second screen send any call it would make before the
		// count is compared.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(sent, callsTo("pinganhui_base_url", "act", "festival", "uid", memberId));

		click(again, R.id.activity_2);
		Intent link = shadowOf(again).getNextStartedActivity();
		assertEquals(9, link.getIntExtra("type", -1));
		assertEquals(2, link.getIntExtra("subType", -1));
		WebViewActivity page = start(WebViewActivity.class, link);
		assertEquals(backend.url("customer_service_festival_activity_2"),
				shadowOf((WebView) page.findViewById(R.id.WebView_content)).getLastLoadedUrl());
		assertEquals(page.getString(R.string.customer_service_festival_activity_2), text(page, R.id.page_title));
	}
}
