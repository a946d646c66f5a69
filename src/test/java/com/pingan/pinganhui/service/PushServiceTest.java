package com.pingan.pinganhui.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.ShellTestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The push service notifies push news, and reminds to come back after a day away. */
public class PushServiceTest extends ShellTestCase {

	private static final String DEVICE = "860000000000016";

	private Application app;

	@Before
	public void device() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
		PushService.running = true;
	}

	@After
	public void stopService() {
		// the polling threads end when they wake up next
		PushService.running = false;
	}

	private Notification shown() throws Exception {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitUntil(() -> shadowOf(manager).getNotification(100) != null);
		return shadowOf(manager).getNotification(100);
	}

	@Test
	public void pushNewsIsNotified() throws Exception {
		Robolectric.buildService(PushService.class).create().startCommand(0, 1);
		Notification news = shown();
		String first = core().getAsJsonArray("pushNews").get(0).getAsJsonObject().get("content").getAsString();
		assertEquals(first, shadowOf(news).getContentText().toString());
		assertEquals(DEVICE, backend.lastCall("pinganhui_push").param("dt"));
	}

	@Test
	public void stoppedAndStartedAgainItPollsAgain() throws Exception {
		// another phone, so the news of the case above stays undelivered
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000017");
		SharedPreferences times = app.getSharedPreferences("pushTime", Context.MODE_PRIVATE);
		ServiceController<PushService> first = Robolectric.buildService(PushService.class).create().startCommand(0, 1);
		waitUntil(() -> times.getLong("pushMsgTime", 0) != 0);
		first.destroy();
		// due for news again
		times.edit().putLong("pushMsgTime", 0).commit();
		int polls = callsTo("pinganhui_push");
		Robolectric.buildService(PushService.class).create().startCommand(0, 1);
		waitUntil(() -> callsTo("pinganhui_push") > polls);
		// its news is shown before the time is stored, so nothing lands in the next case
		waitUntil(() -> times.getLong("pushMsgTime", 0) != 0);
	}

	@Test
	public void afterADayAwayTheReminderComes() throws Exception {
		long now = System.currentTimeMillis();
		// just polled for news; home last entered 25 hours ago
		app.getSharedPreferences("pushTime", Context.MODE_PRIVATE).edit().putLong("pushMsgTime", now)
				.putLong("enterHomeTime", now - 25 * 3600 * 1000L).commit();
		Robolectric.buildService(PushService.class).create().startCommand(0, 1);
		Notification reminder = shown();
		assertEquals(app.getString(R.string.home_remind_notification_body), shadowOf(reminder).getContentText().toString());
		assertEquals(1, app.getSharedPreferences("pushTime", Context.MODE_PRIVATE).getInt("showNotificationTimes", 0));
	}
}
