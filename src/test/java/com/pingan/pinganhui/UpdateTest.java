package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Check for update, by hand from the menu and on its own at the start: the newest, or a new version. */
public class UpdateTest extends ShellTestCase {

	@Test
	public void updateCheckAnswersNewestOrNewVersion() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		click(home, R.id.check_update);
		waitUntil(() -> home.getString(R.string.app_upgrade_is_newest).equals(dialogMessage()));
		ShadowDialog.getLatestDialog().dismiss();

		JsonObject newest = core().getAsJsonObject("update").getAsJsonObject("pinganhui").getAsJsonObject("android");
		newest.addProperty("version", "3.1.0");
		try {
			// the start's own check now offers the new version
			HomeActivity later = start(HomeActivity.class);
			waitUntil(() -> later.getString(R.string.app_upgrade_had_new_version).equals(dialogMessage()));
			clickInDialog(R.id.leftBtn);
			Intent download = shadowOf(later).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			assertTrue(download.getDataString(), download.getDataString().endsWith("apk/app-3.1.0.apk"));
		} finally {
			newest.addProperty("version", "3.0.0");
		}
	}
}
