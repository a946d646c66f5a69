/*
 * Opens the detail screen for a tapped list entry, passing the recommendation set's sid and the
 * entry's appid, then reports analytics event 30300 with the app name.
 */
package com.pingan.pinganhui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.bean.AppRemmendBean;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

final class AppRemmendItemClickListener implements AdapterView.OnItemClickListener {
    final AppRemmendActivity activity;

    AppRemmendItemClickListener(AppRemmendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent i = new Intent(this.activity.getApplicationContext(), AppRemmendDetailsActivity.class);
        i.putExtra("sid", this.activity.appRemmendBean.sid);
        // position indexes activity.apps directly, the same index the adapter uses in getView to
        // bind the row.
        i.putExtra("appid", ((AppRemmendBean.AppRemmendDetailBean) this.activity.apps.get(position)).appid);
        this.activity.startActivity(i);
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("应用名称", ((AppRemmendBean.AppRemmendDetailBean) this.activity.apps.get(position)).appname);
        TCAgent.onEvent(this.activity.getApplicationContext(), "30300", "应用推荐_应用item进入详情页的点击", map);
    }
}
