/*
 * Hosts two swipeable pages, HomeView and AccountHomeView, in a ViewPager and forwards lifecycle
 * callbacks, network responses, activity results and logout to both. currentPageIndex tracks the
 * visible page and drives the previous and next buttons, which updatePageIndication hides at the
 * ends. A receiver for sync start, sync finish and service refresh broadcasts is registered in
 * initPageViewListener and unregistered in onDestroy. process also calls appUpgradeRequest with
 * upgradeFlag set to 0.
 */
package com.pingan.pinganhui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.pingan.common.tools.AbsInitApplication;
import com.pingan.pinganhui.base.BaseNavigateActivity;
import com.pingan.pinganhui.paservices.PingAnServiceManager;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;
import com.pingan.pinganhui.view.AccountHomeView;
import com.pingan.pinganhui.view.ActivityPageView;
import com.pingan.pinganhui.view.HomeView;

/**
 * 首页：首页（广告、我的服务）和记账两页，可左右滑动或点上一页/下一页切换；连按两次返回键退出程序。
 */
public class HomeActivity extends BaseNavigateActivity {

	/**
	 * 下次打开首页时的起始页：0 首页，1 记账。
	 */
	public static int initPage = 0;

	/**
	 * Index into pages of the visible page, used to route the back key. It is copied from initPage
	 * at creation, and initPage is not reset here, so later opens start on the same page until
	 * initPage is changed.
	 */
	public int currentPageIndex;

	ActivityPageView[] pages;

	ViewPager pager;

	private HomeBroadcastReceiver broadcastReceiver;

	@Override
	protected int initPageLayoutID() {
		return R.layout.main;
	}

	@Override
	protected void initPageView() {
		// 起始页要在父类按当前页取标题之前定下
		currentPageIndex = initPage;
		super.initPageView();
		pager = (ViewPager) findViewById(R.id.viewpager);
		pages = new ActivityPageView[] { new HomeView(this), new AccountHomeView(this) };
		pager.setAdapter(new HomePagerAdapter(this));
		pages[currentPageIndex].onPageEnter();
		updatePageIndication();
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		pager.setOnPageChangeListener(new HomePageChangeListener(this));
		HomeNavButtonClickListener navButtonClickListener = new HomeNavButtonClickListener(this);
		findViewById(R.id.previous).setOnClickListener(navButtonClickListener);
		findViewById(R.id.next).setOnClickListener(navButtonClickListener);

		IntentFilter filter = new IntentFilter();
		filter.addAction(SyncService.ACTION_SYNC_START);
		filter.addAction(SyncService.ACTION_SYNC_FINISH);
		filter.addAction(PingAnServiceManager.BROADCAST_ACTION_SERVICE_REFRESH);
		broadcastReceiver = new HomeBroadcastReceiver(this);
		registerReceiver(broadcastReceiver, filter);
	}

	@Override
	protected void process(Bundle bundle) {
		super.process(bundle);
		// Posting puts the runnable on a later main-thread message, so it runs after the current
		// setup has finished.
		pager.post(new HomeCurrentPageRunnable(this));
		// 自动检查更新
		upgradeFlag = 0;
		appUpgradeRequest();
	}

	/**
	 * 切到首页
	 */
	public void openHome() {
		pager.setCurrentItem(0);
		updatePageIndication();
	}

	/**
	 * 切到记账页
	 */
	public void openAccountHome() {
		pager.setCurrentItem(1);
		updatePageIndication();
	}

	void prePage() {
		// The bounds check keeps the index within 0..pages.length-1; on the first page the call
		// only refreshes the buttons.
		if (currentPageIndex > 0) {
			pager.setCurrentItem(currentPageIndex - 1, true);
		}
		updatePageIndication();
	}

	void nextPage() {
		if (currentPageIndex < pages.length - 1) {
			pager.setCurrentItem(currentPageIndex + 1, true);
		}
		updatePageIndication();
	}

	/**
	 * 第一页不显示“上一页”，最后一页不显示“下一页”
	 */
	void updatePageIndication() {
		findViewById(R.id.previous).setVisibility(
				currentPageIndex > 0 ? View.VISIBLE : View.GONE);
		findViewById(R.id.next).setVisibility(
				currentPageIndex < pages.length - 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 记录进入首页的时间，超过一天未进入首页时推送服务提醒
		getSharedPreferences("pushTime", MODE_PRIVATE).edit()
				.putLong("enterHomeTime", System.currentTimeMillis())
				.putInt("showNotificationTimes", 0).commit();
		for (ActivityPageView page : pages) {
			page.onResume();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		for (ActivityPageView page : pages) {
			page.onRestart();
		}
	}

	@Override
	protected void onDestroy() {
		// The receiver registered in initPageViewListener is removed before the pages are
		// destroyed and before super.onDestroy runs.
		unregisterReceiver(broadcastReceiver);
		for (ActivityPageView page : pages) {
			page.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (ActivityPageView page : pages) {
			page.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void response(int responseCode, Object responseObject, int requestLength,
			int requestid) {
		// Base handling runs first, then every page sees every response, so each page has to
		// filter by requestid itself.
		super.response(responseCode, responseObject, requestLength, requestid);
		for (ActivityPageView page : pages) {
			page.response(responseCode, responseObject, requestLength, requestid);
		}
	}

	@Override
	protected void onLogOutSuccess() {
		super.onLogOutSuccess();
		for (ActivityPageView page : pages) {
			page.onLogout();
		}
	}

	/**
	 * 当前页先处理返回键，其次登录框和侧滑菜单；都没有时连按两次（5 秒内）退出程序。
	 */
	@Override
	public void onBackPressed() {
		if (pages[currentPageIndex].onBackPressed()) {
			return;
		}
		// When a login popup is open or the side menu is visible, the base handler takes the key
		// and the exit count is left unchanged.
		if ((isHaveLoginPopup && isPopDialogState) || menuDrawer.isMenuVisible()) {
			super.onBackPressed();
			return;
		}
		// The count lives in AbsInitApplication and is shared process-wide. The first press sets
		// it to 1 and starts HomeBackKeyResetScheduler on a new thread; a press while the count is
		// non-zero calls exitApp.
		if (AbsInitApplication.BackKeyCount == 0) {
			AbsInitApplication.BackKeyCount++;
			Toast.makeText(this, R.string.home_toast_tap_twice, Toast.LENGTH_SHORT).show();
			new Thread(new HomeBackKeyResetScheduler(this)).start();
		} else {
			exitApp();
		}
	}
}
