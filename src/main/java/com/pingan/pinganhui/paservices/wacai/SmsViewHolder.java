/*
 * Caches the four views of one message row so a reused row skips findViewById; it also keeps the
 * activity.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.widget.ImageView;
import android.widget.TextView;

final class SmsViewHolder {
    SmsViewHolder(AddMsgActivity addmsgactivity) {
	activity = addmsgactivity;
    }

    TextView addressView;
    TextView bodyView;
    ImageView checkIcon;
    TextView dateView;
    final AddMsgActivity activity;
}
