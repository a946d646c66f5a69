/*
 * Holds the four child views of one recommendation row so a recycled row can be rebound without
 * searching its view tree again.
 */
package com.pingan.pinganhui;

import android.widget.ImageView;
import android.widget.TextView;

final class AppRemmendViewHolder {
    final AppRemmendAdapter adapter;

    ImageView downloadButton = null;
    ImageView iconView = null;
    TextView introView = null;
    TextView nameView = null;

    AppRemmendViewHolder(AppRemmendAdapter adapter) {
        this.adapter = adapter;
    }
}
