/*
 * Receives search results for the map screen, and only onGetPoiResult does any work. A successful
 * result replaces the contents of the shared MyApplication.geoPointList with one MKPoiInfoBean per
 * POI. It then adds a MyOverlay marker layer and moves the map to the first POI that has a point.
 * The list screen and the marker click handler read that shared list afterwards, so its contents
 * always follow the latest successful search.
 */
package com.pingan.pinganhui.paservices.licai;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.pingan.common.common.DialogTools;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.MKPoiInfoBean;
import com.pingan.pinganhui.common.MyApplication;

import java.util.Iterator;

final class MyMapSearchListener implements MKSearchListener {
    final MyMapActivity activity;

    MyMapSearchListener(MyMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetAddrResult(MKAddrInfo mkaddrinfo, int i)
    {
    }

    @Override
    public final void onGetBusDetailResult(MKBusLineResult mkbuslineresult, int i)
    {
    }

    @Override
    public final void onGetDrivingRouteResult(MKDrivingRouteResult mkdrivingrouteresult, int i)
    {
    }

    @Override
    public final void onGetPoiDetailSearchResult(int i, int j)
    {
    }

    @Override
    public final void onGetPoiResult(MKPoiResult mkpoiresult, int i, int j) {
        // A nonzero error code j or a null result shows the free_over alert and leaves the list
        // and the map untouched.
        if (j != 0 || mkpoiresult == null) {
            (new DialogTools(activity)).showOneButtonAlertDialog(activity.getString(R.string.free_over), activity, false);
            return;
        }
        // The list is emptied so that it holds only this search's POIs.
        if (MyApplication.geoPointList != null && MyApplication.geoPointList.size() > 0) {
            MyApplication.geoPointList.clear();
        }
        for (Iterator iterator = mkpoiresult.getAllPoi().iterator(); iterator.hasNext();) {
            MKPoiInfo mkpoiinfo = (MKPoiInfo)iterator.next();
            MKPoiInfoBean mkpoiinfobean = new MKPoiInfoBean();
            mkpoiinfobean.name = mkpoiinfo.name;
            mkpoiinfobean.geoPoint = mkpoiinfo.pt;
            // Passes longitude before latitude to getDistance. The POI's microdegrees are divided
            // back to degrees (for example, 39915000 becomes 39.915), and the int cast drops any
            // fraction of the distance.
            mkpoiinfobean.distance = (int) MyMapActivity.getDistance(activity.currentLongitude, activity.currentLatitude, (double)mkpoiinfo.pt.getLongitudeE6() / 1000000D, (double)mkpoiinfo.pt.getLatitudeE6() / 1000000D);
            mkpoiinfobean.address = mkpoiinfo.address;
            // A POI without its own phone number takes the activity's bankPhone. If bankPhone is
            // null as well, phoneNum keeps the bean's default.
            if (!TextUtils.isEmpty(mkpoiinfo.phoneNum)) {
                mkpoiinfobean.phoneNum = mkpoiinfo.phoneNum;
            } else if (activity.bankPhone != null) {
                mkpoiinfobean.phoneNum = activity.bankPhone;
            }
            MyApplication.geoPointList.add(mkpoiinfobean);
        }

        Drawable drawable = activity.getResources().getDrawable(R.drawable.bank_item);
        // Each successful search adds another marker overlay, and existing overlays are not
        // removed here.
        activity.mapView.getOverlays().add(new MyMapActivity.MyOverlay(activity, drawable, activity));
        activity.mapView.invalidate();
        Iterator iterator1 = mkpoiresult.getAllPoi().iterator();
        // Moves the map to the first POI whose pt is non-null and stops there. If no POI has a
        // point, the map stays where it is.
        do {
            if (!iterator1.hasNext())
                break;
            MKPoiInfo mkpoiinfo1 = (MKPoiInfo)iterator1.next();
            if (mkpoiinfo1.pt != null) {
                activity.mapView.getController().animateTo(mkpoiinfo1.pt);
                return;
            }
        } while (true);
    }

    @Override
    public final void onGetRGCShareUrlResult(String s, int i)
    {
    }

    @Override
    public final void onGetSuggestionResult(MKSuggestionResult mksuggestionresult, int i)
    {
    }

    @Override
    public final void onGetTransitRouteResult(MKTransitRouteResult mktransitrouteresult, int i)
    {
    }

    @Override
    public final void onGetWalkingRouteResult(MKWalkingRouteResult mkwalkingrouteresult, int i)
    {
    }
}
