/*
 * Handles a row's download tap. With external storage mounted, it passes the row's app id to the
 * activity's download request and reports analytics event 30301 with the app name. Without mounted
 * storage it only shows a toast.
 */
package com.pingan.pinganhui;

import android.view.View;
import android.widget.Toast;

import com.pingan.common.tools.SDCardHelper;
import com.pingan.pinganhui.bean.AppRemmendBean;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

final class AppRemmendDownloadClickListener implements View.OnClickListener {
    final AppRemmendAdapter adapter;
    private final AppRemmendBean.AppRemmendDetailBean appBean;

    AppRemmendDownloadClickListener(AppRemmendAdapter adapter2, AppRemmendBean.AppRemmendDetailBean appBean2) {
        this.adapter = adapter2;
        this.appBean = appBean2;
    }

    @Override
    public final void onClick(View v) {
        if (!SDCardHelper.sdCardMounted()) {
            Toast.makeText(this.adapter.activity.getApplicationContext(), R.string.download_message_sdcard_not_found, Toast.LENGTH_SHORT).show();
        } else {
            // requestAppDownload takes no arguments, so the chosen id reaches it through appId2,
            // which has to be assigned first.
            this.adapter.activity.appId2 = this.appBean.appid;
            this.adapter.activity.requestAppDownload();
            Map<String, String> map = new HashMap<>();
            map.clear();
            map.put("应用名称", this.appBean.appname);
            TCAgent.onEvent(this.adapter.activity.getApplicationContext(), "30301", "应用推荐_应用item下载按钮的点击", map);
        }
    }
}
