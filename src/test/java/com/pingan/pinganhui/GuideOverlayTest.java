/*
 * Opens the shake screen from home through the service manager and looks for the guide image as
 * the last child of the screen's root. It checks that a tap takes the image out of the view tree
 * and that a later opening does not add it again.
 */
package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pingan.pinganhui.paservices.PingAnService;
import com.pingan.pinganhui.paservices.PingAnServiceManager;
import com.pingan.pinganhui.paservices.wallet.ShakeActivity;

import org.junit.Test;

/** A screen's first-use guide overlay, dismissed once for good. */
public class GuideOverlayTest extends ShellTestCase {

	/**
	 * Each call starts a fresh home screen and follows the activity it starts, so every opening
	 * yields a new shake screen.
	 */
	private static ShakeActivity openShake() {
		HomeActivity home = start(HomeActivity.class);
		PingAnServiceManager.INSTANCE.startServiceActivity(home, PingAnService.WLT_SHARK_IT_OFF);
		return follow(home, ShakeActivity.class);
	}

	/** The guide picture laid over the screen, or null. */
	private static ImageView guide(ShakeActivity shake) {
		ViewGroup root = (ViewGroup) shake.findViewById(R.id.ivLeft).getParent();
		// Only the root's last child is examined, since the overlay is expected on top of the
		// screen's other views.
		View top = root.getChildAt(root.getChildCount() - 1);
		// A child counts as the guide only when it is an ImageView whose drawable was created from
		// guide_shake; any other last child gives null.
		return top instanceof ImageView && ((ImageView) top).getDrawable() != null
				&& shadowOf(((ImageView) top).getDrawable()).getCreatedFromResId() == R.drawable.guide_shake
				? (ImageView) top : null;
	}

	@Test
	public void guideShowsUntilTappedAwayThenNeverAgain() {
		login("lisi");
		ShakeActivity shake = openShake();
		ImageView guide = guide(shake);
		assertTrue(guide != null);
		guide.performClick();
		// A null parent shows the tap removed the image from the layout rather than only hiding
		// it.
		assertEquals(null, guide.getParent());

		ShakeActivity again = openShake();
		assertFalse(guide(again) != null);
	}
}
