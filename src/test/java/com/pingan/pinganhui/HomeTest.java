/*
 * Drives the home screen's two-page pager. The prev and next buttons and a direct page change move
 * between the home view and the bookkeeping view, and the title bar's previous, next and sync
 * buttons follow the current page. It also checks the back key: one press only toasts and a second
 * exits; an open menu is closed by back without a toast; and the bookkeeping menu item switches
 * pages in place on home, but from another screen opens home on page 1.
 */
package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.support.v4.view.ViewPager;

import com.pingan.common.tools.AbsInitApplication;
import com.pingan.pinganhui.view.AccountHomeView;
import com.pingan.pinganhui.view.HomeView;
import com.pingan.pinganhui.view.menudrawer.MenuDrawer;


import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The home pager (home page and bookkeeping page), prev/next, page change, double back to exit. */
public class HomeTest extends ShellTestCase {

	@Test
	public void prevNextAndSwipeChangePage() {
		HomeActivity home = start(HomeActivity.class);
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
		assertTrue(home.pages[0] instanceof HomeView);
		assertTrue(home.pages[1] instanceof AccountHomeView);
		assertEquals(0, pager.getCurrentItem());
		assertFalse(visible(home, R.id.previous));
		assertFalse(visible(home, R.id.content_sync_btn));

		click(home, R.id.next);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(visible(home, R.id.previous));
		assertFalse(visible(home, R.id.next));
		// the bookkeeping page shows its sync button in the title bar
		assertTrue(visible(home, R.id.content_sync_btn));

		click(home, R.id.previous);
		assertEquals(0, pager.getCurrentItem());
		assertTrue(visible(home, R.id.next));
		assertFalse(visible(home, R.id.content_sync_btn));

		// a swipe ends in the pager selecting the other page
		pager.setCurrentItem(1);
		assertEquals(1, home.currentPageIndex);
		assertTrue(visible(home, R.id.content_sync_btn));
	}

	@Test
	public void doubleBackExits() {
		// BackKeyCount is static and outlives each test, so it is zeroed before and again in
		// finally; a leftover count could make the first press exit at once.
		AbsInitApplication.BackKeyCount = 0;
		HomeActivity home = start(HomeActivity.class);
		home.onBackPressed();
		assertEquals(home.getString(R.string.home_toast_tap_twice), ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());

		try {
			// The second press ends the app, so it runs inside expectExit.
			expectExit(home::onBackPressed);
		} finally {
			AbsInitApplication.BackKeyCount = 0;
		}
		assertTrue(home.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void backClosesTheMenuFirstAndTheBookkeepingItemOpensItsPage() throws Exception {
		// Zeroed so a count left by another test cannot turn the single back press below into an
		// exit.
		AbsInitApplication.BackKeyCount = 0;
		HomeActivity home = start(HomeActivity.class);
		MenuDrawer drawer = (MenuDrawer) home.findViewById(R.id.menuDrawer);
		click(home, R.id.leftView);
		home.onBackPressed();
		waitUntil(() -> !drawer.isMenuVisible());
		// No toast shows the back press went to closing the open menu, not to the exit count.
		assertNull(ShadowToast.getLatestToast());

		// on home the item switches the page in place
		click(home, R.id.naviAccountHome);
		assertEquals(1, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
		// No started activity shows the page change happened inside the current screen.
		assertNull(shadowOf(home).getNextStartedActivity());

		// from another screen it opens home on the bookkeeping page
		click(home, R.id.naviPaAbout);
		AboutActivity about = follow(home, AboutActivity.class);
		click(about, R.id.naviAccountHome);
		try {
			HomeActivity accountHome = follow(about, HomeActivity.class);
			// The looper is drained so the new home screen settles on its starting page before the
			// assertions.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(1, ((ViewPager) accountHome.findViewById(R.id.viewpager)).getCurrentItem());
			assertEquals(home.getString(R.string.home_acc_title), text(accountHome, R.id.titleTextView));
			assertTrue(visible(accountHome, R.id.content_sync_btn));
		} finally {
			// initPage is static; it is put back to 0 so home screens in later tests open on the
			// home page.
			HomeActivity.initPage = 0;
		}
	}
}
