/*
 * Android service that owns the notification setup and the state shared by two worker threads.
 * Each start command rebuilds an auto-cancelling notification with the default sound and fetches
 * the notification manager. The first start on an instance launches PushPollThread and
 * HomeReminderThread. Both threads loop on the static running flag, which onDestroy clears, and
 * they stop only after their current sleep ends.
 */
package com.pingan.pinganhui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.pingan.pinganhui.R;

public class PushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		PushService.running = false;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		notification = new Notification();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.icon = R.drawable.ic_launcher;
		notification.when = 0;
		notification.tickerText = getString(R.string.app_name);
		// 使用默认声音
		notification.defaults = Notification.DEFAULT_SOUND;
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// 启动线程，定时查询
		if (pushThread == null) {
			PushService.running = true;
			pushThread = new PushPollThread(this);
			pushThread.start();
			reminderThread = new HomeReminderThread(this);
			reminderThread.start();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	Notification notification = null;
	NotificationManager notificationManager = null;
	static boolean running = true;
	int notificationId = 100;
	String deviceId = null;
	String pushContent = null;
	SharedPreferences preferences = null;
	private PushPollThread pushThread = null;
	private HomeReminderThread reminderThread = null;
	private final long pushPollInterval = 15 * 60 * 1000;
	private final long reminderCooldown = 24 * 60 * 60 * 1000;
	private final long reminderCheckInterval = 60 * 60 * 1000;
	private final int maxReminderTimes = 5;
	
}
