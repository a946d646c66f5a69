/*
 * Holds the screenshot image view cached in a gallery row's tag, so AppScreenshotAdapter can reuse
 * it without another lookup.
 */
package com.pingan.pinganhui;

import android.widget.ImageView;

final class ScreenshotViewHolder {

    final AppScreenshotAdapter adapter;
    ImageView image;

    ScreenshotViewHolder(AppScreenshotAdapter appscreenshotadapter) {
        adapter = appscreenshotadapter;
    }
}
