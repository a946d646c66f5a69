/*
 * Polls a push endpoint about every fifteen minutes while PushService.running is true, and shows
 * any returned text as a notification that opens HomeActivity. Each pass first makes sure a device
 * id exists, then waits out what remains of the interval since pushMsgTime. It sends a GET with
 * the device id appended and stores the new fetch time only on an HTTP 200 reply. It writes
 * deviceId, pushContent and preferences on the shared PushService.
 */
package com.pingan.pinganhui.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.common.MyApplication;

import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class PushPollThread extends Thread {
	final PushService service;

	PushPollThread(PushService service) {
		this.service = service;
	}

	/**
	 * Returns true only when statusCode is "0000". In that case pushContent becomes
	 * result.push_content, or "" when result is missing, which the caller treats as nothing to
	 * show. Malformed JSON returns false and leaves pushContent as it was.
	 */
	private boolean parsePushContent(String responseData) {
		try {
			JSONObject jb = new JSONObject(responseData);
			String statusCode = jb.optString("statusCode");
			if (statusCode.equals("0000")) {
				JSONObject result = jb.optJSONObject("result");
				service.pushContent = result != null ? result.optString("push_content") : "";
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public final void run() {
		while (PushService.running) {
			try {
				// Without a device id no request can be built, so it retries the lookup every
				// fifteen minutes.
				if (this.service.deviceId == null) {
					this.service.deviceId = MyApplication.getDeviceId(this.service);
					if (this.service.deviceId == null) {
						Thread.sleep(15 * 60 * 1000L);
						continue;
					}
				}
				this.service.preferences = this.service.getSharedPreferences("pushTime", Context.MODE_PRIVATE);
				long last = this.service.preferences.getLong("pushMsgTime", 0);
				long time = System.currentTimeMillis() - last;
				// 距上次拉取不足15分钟时等待剩余时间
				if (time >= 0 && time < 15 * 60 * 1000L) {
					Thread.sleep(15 * 60 * 1000L - time);
				}

				HttpClient httpClient = new DefaultHttpClient();
				// 请求超时
				httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
				// 读取超时
				httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);
				String uri = UrlUtils.getUrlFromMap(service.getApplicationContext(), "pinganhui_push");
				// The id is joined with & and not ?, so the mapped URL must already carry a query
				// string.
				uri = uri + "&dt=" + this.service.deviceId;
				HttpGet httpRequest = new HttpGet(uri);

				try {
					// 请求
					HttpResponse response = httpClient.execute(httpRequest);
					if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
						String responseData = EntityUtils.toString(response.getEntity());
						Log.d("dev", "responseData = " + responseData);
						if (parsePushContent(responseData)) {
							if (!TextUtils.isEmpty(this.service.pushContent)) {
								Intent messageIntent = new Intent(this.service, HomeActivity.class);
								PendingIntent contentIntent = PendingIntent.getActivity(
										this.service, 0, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
								this.service.notification.setLatestEventInfo(this.service, 
										this.service.getString(R.string.app_name), 
										this.service.pushContent, contentIntent);
								this.service.notificationManager.notify(this.service.notificationId, this.service.notification);
							}
						}
						this.service.preferences = this.service.getSharedPreferences("pushTime", Context.MODE_PRIVATE);
						this.service.preferences.edit().putLong("pushMsgTime", System.currentTimeMillis()).commit();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// A new client is made on each pass, and its connections are released here
					// whether the request succeeded or threw.
					httpClient.getConnectionManager().shutdown();
				}
				Thread.sleep(15 * 60 * 1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

}
