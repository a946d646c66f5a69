package com.pingan.pinganhui.base;

import android.app.Activity;

import com.pingan.pinganhui.AboutActivity;
import com.pingan.pinganhui.AppRemmendActivity;
import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.PinganPhoneActivity;
import com.pingan.pinganhui.PinganSiteActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.PinganServiceActivity;

/**
 * Each entry links a drawer item view id to the activity it opens, the content layout set into the
 * drawer, and the title string.
 */
public enum BaseNavigateActivity$NaviItem {
	HOME(R.id.naviHome, HomeActivity.class, R.layout.home, R.string.home_title),
	/**
	 * Shares HomeActivity and the home layout with HOME and differs only in title.
	 * getCurrentNaviItem tells the two apart by currentPageIndex.
	 */
	ACCOUNT_HOME(R.id.naviAccountHome, HomeActivity.class, R.layout.home,
			R.string.home_acc_title),
	PA_SERVICE(R.id.naviPaService, PinganServiceActivity.class,
			R.layout.paservice, R.string.paservice_title),
	PA_PHONE(R.id.naviPaPhone, PinganPhoneActivity.class,
			R.layout.pingan_phone, R.string.pingan_phone_title),
	PA_SITE(R.id.naviPaSite, PinganSiteActivity.class, R.layout.pingan_site,
			R.string.pingan_site_title),
	PA_APP(R.id.naviPaApp, AppRemmendActivity.class, R.layout.app_remmend,
			R.string.app_remmend_title),
	PA_ABOUT(R.id.naviPaAbout, AboutActivity.class, R.layout.about,
			R.string.about_title);

	private BaseNavigateActivity$NaviItem(int id, Class<? extends Activity> activityClass,
			int contentId, int titleId) {
		this.id = id;
		this.activityClass = activityClass;
		this.contentId = contentId;
		this.titleId = titleId;
	}

	private Class<? extends Activity> activityClass;

	/**
	 * Returns the activity class this item opens.
	 */
	public final Class<? extends Activity> getC() {
		return activityClass;
	}

	private int contentId;

	public final int getContentId() {
		return contentId;
	}

	private int id;

	/**
	 * View id that BaseNavigateActivity attaches this item's click listener to.
	 */
	public final int getId() {
		return id;
	}

	private int titleId;

	public final int getTitleId() {
		return titleId;
	}
}
