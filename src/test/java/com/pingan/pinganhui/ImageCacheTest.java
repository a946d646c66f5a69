package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;

import com.pingan.common.imagecache.ImageHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** List pictures are downloaded once, then come from the cache; a missing one keeps the default. */
public class ImageCacheTest extends ShellTestCase {

	@Test
	public void pictureDownloadedOnceThenFromTheCache() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AboutActivity screen = start(AboutActivity.class);
		String url = backend.url("advert_img_host") + "app/2004_icon.png";

		ImageView first = new ImageView(screen);
		screen.inflateImage(url, first, 0);
		waitUntil(() -> first.getBackground() instanceof BitmapDrawable);
		int downloads = fetches(url);

		ImageView second = new ImageView(screen);
		screen.inflateImage(url, second, 0);
		assertTrue(second.getBackground() instanceof BitmapDrawable);
		assertEquals(downloads, fetches(url));

		// a picture the host doesn't have keeps the default, and isn't asked for again
		String none = backend.url("advert_img_host") + "app/none";
		screen.inflateImage(none, new ImageView(screen), R.drawable.app_recom_icon_bg);
		waitUntil(() -> ImageHelper.set404.contains(none));
		ImageView missing = new ImageView(screen);
		screen.inflateImage(none, missing, R.drawable.app_recom_icon_bg);
		assertEquals(1, fetches(none));
		assertEquals(R.drawable.app_recom_icon_bg, shadowOf(missing.getBackground()).getCreatedFromResId());
	}

	/** Calls for this one picture: the list of the case before may still be fetching its own. */
	private static int fetches(String url) {
		int n = 0;
		synchronized (backend) {
			for (backend.Backend.Call c : backend.calls) {
				n += url.endsWith(c.path) ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void listRowShowsItsFetchedPictureNotThePlaceholder() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppRemmendActivity apps = AppRecommendTest.openList();
		ListView list = (ListView) apps.findViewById(R.id.lvRecently);
		ImageView icon = (ImageView) list.getChildAt(0).findViewById(R.id.icon_imageview);
		waitUntil(() -> icon.getBackground() instanceof BitmapDrawable);
		// nothing is drawn over the fetched picture
		assertNull(icon.getDrawable());
	}
}
