/*
 * splash() advances the main looper by 1200 ms and expects the splash to be finishing; follow then
 * builds whichever screen the splash started.
 */
package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import java.time.Duration;

import org.junit.Test;

/** Splash → guide on the first start; the guide's enter button → home; later starts go straight home. */
public class AppStartTest extends ShellTestCase {

	private static SplashActivity splash() {
		SplashActivity splash = start(SplashActivity.class);
		// idleFor runs the main-looper tasks due within 1200 ms of looper time, so the splash's
		// delayed start fires without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		assertTrue(splash.isFinishing());
		return splash;
	}

	@Test
	public void firstStartGuidesThenLaterStartsGoHome() {
		GuideActivity guide = follow(splash(), GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
		assertEquals(4, pager.getAdapter().getCount());
		// Moves to the last of the four pages before guide_enter is clicked.
		pager.setCurrentItem(3);
		click(guide, R.id.guide_enter);
		follow(guide, HomeActivity.class);
		assertTrue(guide.isFinishing());

		follow(splash(), HomeActivity.class);
	}
}
