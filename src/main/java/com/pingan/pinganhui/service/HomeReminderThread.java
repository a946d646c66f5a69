/*
 * Background loop started by PushService that reminds the user to come back to HomeActivity. Each
 * hour, when notifications are enabled, it reads the last home-entry time and a reminder counter
 * from the pushTime preferences. It posts a notification once a day has passed and fewer than five
 * reminders were shown. It shares the service's notification, manager and id with PushPollThread,
 * so a reminder replaces any push message shown under that id.
 */
package com.pingan.pinganhui.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;

import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.wacai.WacaiConfig;

final class HomeReminderThread extends Thread {
	final PushService service;
	HomeReminderThread(PushService service) {
		this.service = service;
	}
	@Override
	public final void run() {
		while (PushService.running) {
			try {
				if (WacaiConfig.ENABLE_NOTIFICATION.getValueAsBoolean()) {
					service.preferences = this.service.getSharedPreferences("pushTime", Context.MODE_PRIVATE);
					long last = service.preferences.getLong("enterHomeTime", 0);
					// Zero means no entry time has been recorded, so no reminder is considered
					// until one exists.
					if (last == 0) {
						// 每小时检查一次
						Thread.sleep(60 * 60 * 1000L);
						continue;
					}
					int times = service.preferences.getInt("showNotificationTimes", 0);
					// 超过一天未进入首页且提醒不足5次
					if (System.currentTimeMillis() - last >= 24 * 60 * 60 * 1000L && times < 5) {
						Intent messageIntent = new Intent(this.service, HomeActivity.class);
						PendingIntent contentIntent = PendingIntent.getActivity(
								this.service, 0, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						service.notification.setLatestEventInfo(this.service, this.service.getString(R.string.app_name),
								this.service.getString(R.string.home_remind_notification_body), contentIntent);
						this.service.notificationManager.notify(this.service.notificationId, service.notification);
						Editor editor = service.preferences.edit();
						editor.putInt("showNotificationTimes", times + 1);
						editor.commit();
					}
				}
				Thread.sleep(60 * 60 * 1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
