/*
 * Opens the third customer-service festival link in WebViewActivity. The URL is looked up by key
 * through UrlUtils. The intent carries type 9, subType 3, isHideAddButton set to true and a title
 * from resources. The first and second link listeners differ only in key, subType and title.
 */
package com.pingan.pinganhui;

import android.content.Intent;
import android.view.View;

import com.pingan.common.tools.UrlUtils;

final class FestivalThirdLinkClickListener implements View.OnClickListener {

    final CustomerFestivalActivity activity;

    FestivalThirdLinkClickListener(CustomerFestivalActivity customerfestivalactivity) {
        activity = customerfestivalactivity;
    }

    @Override
    public final void onClick(View view)
    {
        String s = UrlUtils.getUrlFromMap(activity.getApplicationContext(),
                "customer_service_festival_activity_3");
        Intent intent = new Intent();
        // The application context is used only to name the target component; the launch itself
        // goes through the activity.
        intent.setClass(activity.getApplicationContext(), com.pingan.pinganhui.WebViewActivity.class);
        intent.putExtra("url", s);
        intent.putExtra("type", 9);
        intent.putExtra("subType", 3);
        intent.putExtra("isHideAddButton", true);
        String title = activity.getString(R.string.customer_service_festival_activity_3);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
