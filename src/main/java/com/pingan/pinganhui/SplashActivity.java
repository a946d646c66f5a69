/*
 * Starts the app. It makes sure PushService is running, begins a location lookup and stores a
 * screen-size label chosen from the display density. It configures the frameworks, registers the
 * bottom activities with ActivityManagerTool and restores the last login name and method. It then
 * posts one of two delayed messages to SplashHandler, depending on whether the guide page has been
 * shown. Finally it refreshes subscribed services and, for a logged-in user, requests the score.
 */
package com.pingan.pinganhui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.pingan.common.tools.ActivityManagerTool;
import com.pingan.paframe.PAFrameConfig;
import com.pingan.pinganhui.common.BaiduLocationManager;
import com.pingan.pinganhui.common.GlobalVariables;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.paservices.PingAnServiceManager;
import com.pingan.pinganhui.paservices.PinganServiceActivity;
import com.pingan.pinganhui.service.PushService;
import com.pingan.pinganhui.util.MyPreferences;
import com.pingan.pinganhui.util.WLTTools;

import java.util.List;

public class SplashActivity extends Activity {

	public Handler mHandler;

	/**
	 * The handler is created in the constructor, so it already exists when onCreate posts to it.
	 */
	public SplashActivity() {
		mHandler = new SplashHandler(this);
	}

	/**
	 * 检测设备上是否存在PushService，如果存在返回true
	 */
	public boolean isPushServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// At most 30 running services are returned, so a PushService beyond that count reads as
		// not running and startService is called for it.
		List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(30);
		if (!(serviceList.size() > 0)) {
			return false;
		}

		for (int i = 0; i < serviceList.size(); i++) {
			// 如果存在service，则直接返回已经存在service的启动状态
			if (serviceList.get(i).service.getClassName().equals(
					"com.pingan.pinganhui.service.PushService") == true) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		if (!isPushServiceRunning()) {
			startService(new Intent(this, PushService.class));
		}
		BaiduLocationManager.getInstance().getLocation(new SplashLocationListener(SplashActivity.this));
		setContentView(R.layout.splash);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		SharedPreferences spf  = getSharedPreferences("screen", MODE_PRIVATE);
		// 800x1280 is the default. For example, scaledDensity 0.75 gives 320x480, 1.0 gives
		// 320x480 and 1.5 gives 480x800, while 1.25 or 2.0 fall through to 800x1280.
		String screenSize = "800x1280";
		if(dm.scaledDensity <= 0.77){
			screenSize = "320x480";
		}else if(dm.scaledDensity  <= 1.02 && dm.scaledDensity  >= 0.98){
			screenSize = "320x480";
		}else if(dm.scaledDensity  <= 1.52 && dm.scaledDensity  >= 1.48){
			screenSize = "480x800";
		};
		spf.edit().putString("screenSize", screenSize).commit();
		
		PAFrameConfig.config(getApplicationContext());
		// ActivityManagerTool工具类的初始化
		ActivityManagerTool.getActivityManager().setBottomActivities(HomeActivity.class);
		ActivityManagerTool.getActivityManager().setBottomActivities(PinganServiceActivity.class);
		ActivityManagerTool.getActivityManager().setBottomActivities(PinganPhoneActivity.class);
		ActivityManagerTool.getActivityManager().setBottomActivities(WealthNavigationActivity.class);
		ActivityManagerTool.getActivityManager().setBottomActivities(PinganSiteActivity.class);
		ActivityManagerTool.getActivityManager().setBottomActivities(AppRemmendActivity.class);
		
		//初始化已登录前的用户登录状态
		SharedPreferences spfUser = getSharedPreferences("remerberUser",MODE_PRIVATE);
		// These values are written by RegisterActivity on a successful registration; when none
		// were saved they are an empty name and method 0.
		GlobalVariables.lastLoginName = spfUser.getString("lastLoginName", "").trim();
		GlobalVariables.lastLoginMethod =spfUser.getInt("lastLoginMethod", 0);
		
		// Sends 1000 if the guide has already been shown and 1001 otherwise, each after 1200 ms;
		// SplashHandler reacts to them.
		if (MyPreferences.activityIsGuided(SplashActivity.this, GuideActivity.class.getName())) {
			mHandler.sendEmptyMessageDelayed(1000, 1200);
		} else {
			mHandler.sendEmptyMessageDelayed(1001, 1200);
		}
		//初始化当前用户的已订阅的服务
		PingAnServiceManager.INSTANCE.requestForMyServices(SplashActivity.this);
		//万里通
		if(UserInfoCommon.getInstance(this).isLogined()){
			WLTTools.requestForAddScore(this, UserInfoCommon.getInstance(this).getUserInfo().getMemberId());
		}
	}
}
