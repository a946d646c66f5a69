/*
 * Robolectric tests that open the app recommendation list from home, check that it loads in two
 * pages, download from a row, and open an app's detail. openList sets a page size of 3 before
 * setup and pumps the list until all five apps have loaded, so both tests start from the full
 * list.
 */
package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** The app recommendation list with paging and download; an app's detail. */
public class AppRecommendTest extends ShellTestCase {

	@Before
	public void sdCardMounted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	static AppRemmendActivity openList() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		click(home, R.id.naviPaApp);
		Intent open = shadowOf(home).getNextStartedActivity();
		// buildActivity without setup returns the instance before onCreate, so pageSize can be set
		// before the first request goes out.
		ActivityController<AppRemmendActivity> controller = Robolectric.buildActivity(AppRemmendActivity.class, open);
		AppRemmendActivity apps = controller.get();
		// pages of three: the five online finance apps of the data come in two pages as the list's end comes into view
		apps.pageSize = 3;
		controller.setup();
		ListView list = (ListView) apps.findViewById(R.id.lvRecently);
		waitUntil(() -> {
			// populateItems lays out the rows so that the list's end comes into view. Each round
			// repeats this until 3 + 2 = 5 apps are in.
			shadowOf(list).populateItems();
			return apps.apps.size() == 5;
		});
		return apps;
	}

	@Test
	public void listPagesAndDownloads() throws Exception {
		AppRemmendActivity apps = openList();
		// The last list request asked for page 2, which shows that the second page was fetched.
		assertEquals("2", backend.lastCall("url_appremmend_list").param("page"));
		// most downloaded first
		assertEquals("信用卡管家", apps.apps.get(0).appname);

		ListView list = (ListView) apps.findViewById(R.id.lvRecently);
		assertEquals(apps.apps.get(0).appname,
				((TextView) list.getChildAt(0).findViewById(R.id.app_title_textview)).getText().toString());
		list.getChildAt(0).findViewById(R.id.download_button).performClick();
		// The download callback reaches the backend from another thread, so the test waits until
		// the backend has it with the first app's id.
		waitUntil(() -> backend.lastCall("url_appremmend_download_callback") != null
				&& apps.apps.get(0).appid.equals(backend.lastCall("url_appremmend_download_callback").param("appid")));
		Intent download = shadowOf(apps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The data string also serves as the failure message, so a wrong link is printed.
		assertTrue(download.getDataString(), download.getDataString().endsWith(".apk"));

		// the minute's time tick reloads the list only once an hour has passed
		int inits = callsTo("url_appremmend_init");
		apps.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		// Runs the broadcast's work on the main looper before the calls are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(inits, callsTo("url_appremmend_init"));
		assertEquals(5, apps.apps.size());
	}

	@Test
	public void detailShowsTheAppExpandsAndDownloads() throws Exception {
		AppRemmendActivity apps = openList();
		ListView list = (ListView) apps.findViewById(R.id.lvRecently);
		list.performItemClick(list.getChildAt(0), 0, 0);
		AppRemmendDetailsActivity details = follow(apps, AppRemmendDetailsActivity.class);
		// The detail loads its data asynchronously, so the test waits for the name before it reads
		// the size and version.
		waitUntil(() -> "信用卡管家".equals(text(details, R.id.app_name)));
		assertEquals("软件大小 : 5.0MB", text(details, R.id.app_size));
		assertEquals("版本 : 4.1.0", text(details, R.id.app_version));

		TextView description = (TextView) details.findViewById(R.id.app_detail);
		int before = description.getMaxLines();
		click(details, R.id.btn_stretch);
		assertTrue(before != description.getMaxLines());

		click(details, R.id.tvDownload);
		Intent download = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The detail's download link ends with an apk named after the app's package and version.
		assertTrue(download.getDataString().endsWith("com.example.cardmanager-4.1.0.apk"));
	}
}
