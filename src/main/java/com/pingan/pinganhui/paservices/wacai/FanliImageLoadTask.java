/*
 * Resolves the picture for one row of AddFanliActivity. It requests the given URL as JSONP text
 * and extracts the picture URL from the response. It records the pair in the activity's
 * imageUrlMap and then, if the row still shows the same item, posts a FanliInflateImageRunnable to
 * draw it at that position.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.text.TextUtils;
import android.view.View;
import com.pingan.pinganhui.R;

import com.pingan.common.imagecache.ImageTask;
import com.pingan.common.tools.LogsPrinter;

final class FanliImageLoadTask extends ImageTask {
	private final String imageUrl;
	private final View view;
	private final int position;
	final AddFanliActivity activity;

	FanliImageLoadTask(AddFanliActivity activity, String taskID,
			String imageUrl, View view, int position) {
		super(taskID);
		this.activity = activity;
		this.imageUrl = imageUrl;
		this.view = view;
		this.position = position;
	}

	@Override
	public void execute() {
		// The callback parameter is joined with '&', so it is added to the end of the URL's
		// existing query.
		String url = imageUrl + "&callback=success_jsonpCallback";
		String response = AddFanliActivity.fetchText(url);
		String tempUrl = AddFanliActivity.extractPicUrl(response);
		LogsPrinter.debugError("add map", tempUrl + " " + imageUrl);
		// Keyed by the extracted URL with the request URL as value, and recorded even when the row
		// has since moved on.
		activity.imageUrlMap.add(tempUrl, imageUrl);
		// Posts only if the view's tag_imgurl tag still equals this URL, so a reused row
		// never gets a stale image.
		if (TextUtils.equals((String) view.getTag(R.id.tag_imgurl),
				imageUrl)) {
			activity.baseHandlers.post(new FanliInflateImageRunnable(this,
					tempUrl, view, position));
		}
	}
}
