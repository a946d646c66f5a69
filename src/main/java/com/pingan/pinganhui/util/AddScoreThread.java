/*
 * Repeats a server call that adds score for a member until it succeeds or is cancelled. Every five
 * minutes it sends a GET to the base URL with act, st and memberid parameters. An HTTP 200 reply
 * whose statusCode is "0000" marks the member id true in the preferences named after WLTTools and
 * ends the loop. WLTTools starts the thread only when that mark is absent, and stops it through
 * cancel.
 */
package com.pingan.pinganhui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.pingan.common.tools.LogsPrinter;
import com.pingan.common.tools.UrlUtils;
import com.pingan.paframe.util.http.HttpHelper;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class AddScoreThread extends Thread{
	
	public AddScoreThread(Context context, String mid) {
		super();
		this.context = context;
		this.memberId = mid;
		this.running = true;
		
		HttpParams httpParams = new BasicHttpParams();
		// 设置连接超时时间
        HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
        // 设置读取超时时间
        HttpConnectionParams.setSoTimeout(httpParams, 15000);
        // One client with 15-second connect and read timeouts is built here and reused for every
        // attempt.
        httpClient = new DefaultHttpClient(httpParams);
	}
	
	/**
	 * Only clears the flag, so a sleeping thread finishes its five-minute sleep before the loop
	 * test sees the change.
	 */
	public synchronized void cancel(){
		running = false;
	}

	@Override
	public void run() {
		while(running){
			String baseUrl = UrlUtils.getUrlFromMap(context, "pinganhui_base_url");
			Map<String, String> headers = new HashMap<>();
			headers.put("act", "temp");
			headers.put("st", "addtempuserscore");
			headers.put("memberid", memberId);
			String url = baseUrl + "?" + HttpHelper.initRequestURLParam(headers);
			HttpGet httpGet = new HttpGet(url);
			try {
				HttpResponse response = httpClient.execute(httpGet);
				HttpEntity entity = response.getEntity();
				// getContentLength is -1 when the length is unknown, so a reply without a declared
				// length is still parsed. A declared empty body or a non-200 status goes to the
				// else branch, which consumes the entity so the shared client's connection can be
				// reused.
				if (entity.getContentLength() != 0 && response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
					byte[] contentBytes = EntityUtils.toByteArray(entity);
					String contentResult = new String(contentBytes);
					JSONObject jb = new JSONObject(contentResult);
					String statusCode = jb.optString("statusCode");
					if("0000".equals(statusCode)){
		    			SharedPreferences prefs = context.getSharedPreferences(WLTTools.class.getCanonicalName(), Context.MODE_PRIVATE);
		    			Editor editor = prefs.edit();
		    			editor.putBoolean(memberId, true);
		    			editor.commit();
		    			running = false;
		    		}
				}else{
                    entity.consumeContent();
                    LogsPrinter.debugInfo("add score io exception:" + response.getStatusLine());
                }
			} catch (Exception e) {
				LogsPrinter.debugError("add score exception:", e);
			}
			try {
				// This also runs after success, so the thread lives five more minutes before the
				// loop ends. Interrupts are ignored.
				Thread.sleep(5 * 60 * 1000);
			} catch (InterruptedException e) {
			}
		}
	}

	private HttpClient httpClient;
	private Context context;
	private String memberId;
	private volatile boolean running;
}
