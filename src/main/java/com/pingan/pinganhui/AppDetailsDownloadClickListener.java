/*
 * Handles the download button on the app details screen. When external storage is mounted and
 * details have loaded, it opens the app's file path with a VIEW intent and logs a click event
 * carrying the app name. Without mounted storage it only shows the storage-not-found toast.
 */
package com.pingan.pinganhui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pingan.common.tools.SDCardHelper;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

final class AppDetailsDownloadClickListener implements View.OnClickListener {

    final AppRemmendDetailsActivity activity;

    AppDetailsDownloadClickListener(AppRemmendDetailsActivity appremmenddetailsactivity) {
        activity = appremmenddetailsactivity;
    }

    @Override
    public final void onClick(View view) {
        // When no card is mounted, details are not checked at all and no event is logged.
        if (SDCardHelper.sdCardMounted()) {
            if (activity.details != null) {
                // The intent is sent only when filepath is non-empty and is not the literal text
                // "null". A missing path therefore skips the launch but still reaches the event
                // logging below.
                if (!TextUtils.isEmpty(activity.details.filepath) && 
                        !TextUtils.equals("null", activity.details.filepath)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(activity.details.filepath);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }
                // The event is logged whether or not an intent was started. The map holds the app
                // name under a single key.
                HashMap hashmap = new HashMap();
                hashmap.clear();
                Map map = hashmap;
                String s = activity.details.appname;
                map.put("应用名称", s);
                TCAgent.onEvent(activity.getApplicationContext(), "30302", "应用推荐_应用详情页的下载按钮点击", hashmap);
            }
        } else {
            Context context = activity.getApplicationContext();
            Toast.makeText(context, R.string.sdcard_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
