/*
 * Opens the detail screen for the selected map marker. It finds the shared
 * MyApplication.geoPointList entry whose name equals the marker's title, sends that site's data
 * with both positions, and then hides the bank popup.
 */
package com.pingan.pinganhui.paservices.licai;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.OverlayItem;
import com.pingan.pinganhui.bean.MKPoiInfoBean;
import com.pingan.pinganhui.common.MyApplication;

import java.util.Iterator;

final class MyMapOverlayClickListener implements android.view.View.OnClickListener {
    final MyMapActivity.MyOverlay overlay;

    MyMapOverlayClickListener(MyMapActivity.MyOverlay myoverlay) {
        overlay = myoverlay;
    }

    @Override
    public final void onClick(View view) {
        // Counts entries until a name matches the selected item's title. If none matches, i ends
        // equal to the list size.
        int i = 0;
        for (Iterator iterator = MyApplication.geoPointList.iterator(); iterator.hasNext();) {
            MKPoiInfoBean mkpoiinfobean = (MKPoiInfoBean)iterator.next();
            if (((OverlayItem)overlay.items.get(overlay.selectedIndex)).getTitle().equals(mkpoiinfobean.name)) {
                break;

            }
            i++;
        }


        // When no name matched, nothing is opened and the popup stays visible.
        if (i >= MyApplication.geoPointList.size()) {
            return;
        }
        Intent intent = new Intent(overlay.mapActivity, NearbySiteDetailActivity.class);
        MKPoiInfoBean site = MyApplication.geoPointList.get(i);
        intent.putExtra("phoneNum", site.phoneNum);
        intent.putExtra("address", site.address);
        // The distance is sent as a String. The site coordinates come from selectedPoint as
        // integer microdegrees, while the user's coordinates are doubles in degrees.
        intent.putExtra("distance", String.valueOf(site.distance));
        intent.putExtra("siteLatitude", overlay.selectedPoint.getLatitudeE6());
        intent.putExtra("siteLongitude", overlay.selectedPoint.getLongitudeE6());
        intent.putExtra("myLatitude", overlay.mapActivity.currentLatitude);
        intent.putExtra("myLongitude", overlay.mapActivity.currentLongitude);
        overlay.mapActivity.startActivity(intent);
        overlay.mapActivity.bankPopupView.setVisibility(View.GONE);
    }
}
