/*
 * Base for screens that sit inside a sliding MenuDrawer with a shared navigation menu. Each
 * subclass is matched to a NaviItem, which decides the drawer's content layout and title, and
 * every menu entry gets its own click listener. The menu also reflects the login state, showing
 * either the logged-in user's details or a login button; it is refreshed on process, login and
 * logout, and the details alone on score updates. Logging out also broadcasts ACTION_LOG_OUT and
 * resets the local account data.
 */
package com.pingan.pinganhui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.pinganhui.AboutActivity;
import com.pingan.pinganhui.AppRemmendActivity;
import com.pingan.pinganhui.HomeActivity;
import com.pingan.pinganhui.PinganPhoneActivity;
import com.pingan.pinganhui.PinganSiteActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.UserBean;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.paservices.PinganServiceActivity;
import com.pingan.pinganhui.paservices.wacai.WacaiConfig;
import com.pingan.pinganhui.paservices.wacai.dao.AccountCategoryDao;
import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.dao.FixedRecordDao;
import com.pingan.pinganhui.paservices.wacai.dao.MemberDao;
import com.pingan.pinganhui.paservices.wacai.dao.SmsInfoRecordDao;
import com.pingan.pinganhui.paservices.wacai.sync.SyncManager;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;
import com.pingan.pinganhui.view.menudrawer.MenuDrawer;
import com.pingan.pinganhui.view.menudrawer.SlideDrawable;

public abstract class BaseNavigateActivity extends BaseActivity {

	private LinearLayout loggedInLayout = null;

	private TextView loginIdText = null;

	private TextView emailText = null;

	private TextView scoreText = null;

	private TextView nextMonthScoreText = null;

	private TextView mobileText = null;

	/**
	 * Set in initPageViewListener, not initPageView; refreshLoginState needs both methods to have
	 * run first.
	 */
	private TextView loginButton;

	public static final String ACTION_LOG_OUT = "com.pingan.pinganhui.base.ACTION_LOG_OUT";

	protected MenuDrawer menuDrawer;

	/**
	 * Chosen by getCurrentNaviItem in initPageView; its layout and title fill the drawer.
	 */
	NaviItem currentNaviItem;

	InputMethodManager inputMethodManager2;

	/**
	 * Copies each user field into its view, skipping values that are empty or the literal "null";
	 * a skipped field keeps whatever text the view already had.
	 */
	private void updateUserInfo() {
		UserInfoCommon userInfoCommon = UserInfoCommon.getInstance(this);
		UserBean user = (UserBean) userInfoCommon.getUserInfo();
		if (user != null) {
			if (!TextUtils.isEmpty(user.loginId)
					&& !user.loginId.equals("null")) {
				loginIdText.setText(user.loginId);
			}
			if (!TextUtils.isEmpty(user.userEmail)
					&& !user.userEmail.equals("null")) {
				emailText.setText(user.userEmail);
			}
			if (!TextUtils.isEmpty(user.score) && !user.score.equals("null")) {
				scoreText.setText(user.score + "分");
			}
			if (!TextUtils.isEmpty(user.nextMonthScore)
					&& !user.nextMonthScore.equals("null")) {
				nextMonthScoreText.setText(user.nextMonthScore + "分");
			}
			if (!TextUtils.isEmpty(user.userMobile)
					&& !user.userMobile.equals("null")) {
				// Masks the middle of the number, so "12345678901" shows as "123****8901"; the
				// number needs at least four characters.
				String mobile = user.userMobile.substring(0, 3) + "****"
						+ user.userMobile.substring(user.userMobile.length()-4);
				mobileText.setText(mobile);
			}
		}
	}

	/**
	 * Shows the details block and hides the login button when logged in, and the reverse
	 * otherwise; the details are refreshed only in the logged-in case.
	 */
	private void refreshLoginState() {
		UserInfoCommon userInfoCommon = UserInfoCommon.getInstance(this);
		if (userInfoCommon.isLogined()) {
			updateUserInfo();
			loggedInLayout.setVisibility(View.VISIBLE);
			loginButton.setVisibility(View.GONE);
		} else {
			loggedInLayout.setVisibility(View.GONE);
			loginButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Maps the concrete subclass to its menu entry; HomeActivity splits into HOME and ACCOUNT_HOME
	 * by currentPageIndex 0 or 1.
	 */
	public NaviItem getCurrentNaviItem() {
		if (this instanceof HomeActivity) {
			int currentPageIndex = ((HomeActivity) this).currentPageIndex;

			if (currentPageIndex == 0) {
				return NaviItem.HOME;
			}

			if (currentPageIndex == 1) {
				return NaviItem.ACCOUNT_HOME;
			}
		}

		else if (this instanceof PinganServiceActivity) {
			return NaviItem.PA_SERVICE;
		}

		else if (this instanceof PinganPhoneActivity) {
			return NaviItem.PA_PHONE;
		}

		else if (this instanceof PinganSiteActivity) {
			return NaviItem.PA_SITE;
		}

		else if (this instanceof AppRemmendActivity) {
			return NaviItem.PA_APP;
		}

		else if (this instanceof AboutActivity) {
			return NaviItem.PA_ABOUT;
		}

		// Reached for any other subclass, or for a HomeActivity page index other than 0 or 1.
		return null;
	}

	@Override
	protected void initPageView() {
		super.initPageView();

		mIsTop = true;
		inputMethodManager2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Must resolve to a NaviItem, since the drawer content and the title below read it without
		// a null check.
		currentNaviItem = getCurrentNaviItem();

		ImageView homeIcon = (ImageView) findViewById(R.id.homeIcon);
		homeIcon.setVisibility(View.VISIBLE);

		SlideDrawable slideDrawable = new SlideDrawable(getResources()
				.getDrawable(R.drawable.ic_navigation_drawer_light));
		homeIcon.setImageDrawable(slideDrawable);

		menuDrawer = (MenuDrawer) findViewById(R.id.menuDrawer);
		menuDrawer.setSlideDrawable(slideDrawable);
		menuDrawer.setOnDrawerStateChangeListener(new NavigateDrawerStateListener(
				this));
		menuDrawer.setMenuView(R.layout.layout_menu);
		menuDrawer.setContentView(currentNaviItem.getContentId());

		ImageView titleImage = (ImageView) findViewById(R.id.titleImageView);
		titleImage.setImageResource(R.drawable.ic_title_app);

		TextView titleText = (TextView) findViewById(R.id.titleTextView);
		titleText.setText(currentNaviItem.getTitleId());
		
		loggedInLayout = (LinearLayout) findViewById(R.id.ll_login_success);
		loginIdText = (TextView) findViewById(R.id.tv_loginid);
		emailText = (TextView) findViewById(R.id.tv_email);
		scoreText = (TextView) findViewById(R.id.tv_score);
		nextMonthScoreText = (TextView) findViewById(R.id.tv_next_month_score);
		mobileText = (TextView) findViewById(R.id.tv_mobile);
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		findViewById(R.id.leftView).setOnClickListener(
				new MenuToggleClickListener(this));
		loginButton = (TextView) findViewById(R.id.navi_login);
		loginButton.setOnClickListener(new LoginPopupToggleClickListener(this));
		findViewById(R.id.log_off).setOnClickListener(
				new LogOffButtonClickListener(this));
		findViewById(R.id.check_update).setOnClickListener(
				new CheckUpdateClickListener(this));

		// Every NaviItem id must be present in the inflated layouts, or findViewById returns null
		// here.
		for (NaviItem naviItem : NaviItem.values()) {
			findViewById(naviItem.getId()).setOnClickListener(
					new NaviItemClickListener(this, naviItem));
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the login popup first, then an open menu; otherwise non-home screens return
		// to HomeActivity and finish, while HomeActivity does nothing here because super is not
		// called.
		if (isHaveLoginPopup && isPopDialogState) {
			hidePopupWindow();
		} else if (menuDrawer.isMenuVisible()) {
			menuDrawer.closeMenu(true);
		} else {
			if (!(this instanceof HomeActivity)) {
				Intent intent = new Intent(this, HomeActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}

	@Override
	protected void onGetScoreSuccess() {
		updateUserInfo();
	}

	@Override
	protected void onLogOutSuccess() {
		super.onLogOutSuccess();
		// The broadcast and the menu refresh come first; then WacaiConfig, SyncManager and the
		// five DAOs are cleared.
		sendBroadcast(new Intent(ACTION_LOG_OUT));
		refreshLoginState();
		WacaiConfig.clear();
		SyncManager.clearAll();
		
		AccountCategoryDao.INSTANCE.clear();
		AccountRecordDao.INSTANCE.clear();
		FixedRecordDao.INSTANCE.clear();
		SmsInfoRecordDao.INSTANCE.clear();
		MemberDao.INSTANCE.clear();
		
		// Defaults are written only after every clear, so members and account categories are
		// re-seeded rather than wiped again.
		MemberDao.INSTANCE.setDefaultValues(this.getApplicationContext());
		AccountCategoryDao.INSTANCE.setDefaultValues(this.getApplicationContext());
	}

	@Override
	protected void onLoginSuccess() {
		// After the base handling, the menu is refreshed and a sync is started with the
		// application context.
		super.onLoginSuccess();
		refreshLoginState();
		SyncService.startSync(this.getApplicationContext());
	}

	@Override
	protected void process(Bundle bundle) {
		refreshLoginState();
	}

	/**
	 * Only stores the item; the drawer content and title set in initPageView are not updated here.
	 */
	public void setCurrentNaviItem(NaviItem currentNaviItem) {
		this.currentNaviItem = currentNaviItem;
	}

	/**
	 * Each menu entry holds its clickable view id, the activity it belongs to, the drawer content
	 * layout and the title string. HOME and ACCOUNT_HOME share HomeActivity and its layout, and
	 * differ only in id and title.
	 */
	public enum NaviItem {
		HOME(R.id.naviHome, HomeActivity.class, R.layout.home, R.string.home_title),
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

		private NaviItem(int id, Class<? extends Activity> activityClass,
				int contentId, int titleId) {
			this.id = id;
			this.activityClass = activityClass;
			this.contentId = contentId;
			this.titleId = titleId;
		}

		private Class<? extends Activity> activityClass;

		public final Class<? extends Activity> getC() {
			return activityClass;
		}

		private int contentId;

		public final int getContentId() {
			return contentId;
		}

		private int id;

		public final int getId() {
			return id;
		}

		private int titleId;

		public final int getTitleId() {
			return titleId;
		}
	}
}
