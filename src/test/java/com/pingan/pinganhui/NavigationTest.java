/*
 * Walks the side menu. The left title button opens and then closes the drawer, and its items open
 * the phone and site screens while finishing the screen they came from. Back from a menu screen
 * returns to home, and the about item shows the version string.
 */
package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pingan.pinganhui.view.menudrawer.MenuDrawer;

import org.junit.Test;

/** The side menu; the about screen. */
public class NavigationTest extends ShellTestCase {

	@Test
	public void menuOpensAndItsItemsOpenTheirScreens() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		MenuDrawer drawer = (MenuDrawer) home.findViewById(R.id.menuDrawer);
		click(home, R.id.leftView);
		waitUntil(() -> drawer.isMenuVisible());
		click(home, R.id.leftView);
		waitUntil(() -> !drawer.isMenuVisible());

		click(home, R.id.naviPaPhone);
		PinganPhoneActivity phones = follow(home, PinganPhoneActivity.class);
		// Opening a menu screen from home finishes home.
		assertTrue(home.isFinishing());
		assertEquals(phones.getString(R.string.pingan_phone_title), text(phones, R.id.titleTextView));

		click(phones, R.id.naviPaSite);
		PinganSiteActivity sites = follow(phones, PinganSiteActivity.class);
		assertEquals(sites.getString(R.string.pingan_site_title), text(sites, R.id.titleTextView));
		// back from a menu screen goes home
		sites.onBackPressed();
		// The back press must start HomeActivity, and it finishes the site screen.
		follow(sites, HomeActivity.class);
		assertTrue(sites.isFinishing());
	}

	@Test
	public void aboutShowsTheVersion() {
		HomeActivity home = start(HomeActivity.class);
		click(home, R.id.naviPaAbout);
		AboutActivity about = follow(home, AboutActivity.class);
		assertEquals(about.getString(R.string.about_title), text(about, R.id.titleTextView));
		// The shown version is compared with a fixed string, so this check has to change whenever
		// the app's version does.
		assertEquals("3.0.0", text(about, R.id.tvCurrentVersion));
		// Unlike the phone screen opened above, the about screen stays open after start.
		assertFalse(about.isFinishing());
	}
}
