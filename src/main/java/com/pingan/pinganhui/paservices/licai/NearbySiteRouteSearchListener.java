/*
 * Shows the planned driving route on NearbySiteRouteActivity's map. onGetDrivingRouteResult is the
 * only callback with a body. On failure it shows the free_over alert. On success it overlays route
 * 0 of plan 0 and moves the map to the route's start.
 */
package com.pingan.pinganhui.paservices.licai;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.RouteOverlay;
import com.pingan.common.common.DialogTools;
import com.pingan.pinganhui.R;

final class NearbySiteRouteSearchListener implements MKSearchListener {
    final NearbySiteRouteActivity activity;

    NearbySiteRouteSearchListener(NearbySiteRouteActivity activity) {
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
    public final void onGetDrivingRouteResult(MKDrivingRouteResult mkdrivingrouteresult, int i) {
        // Both a null result and any nonzero code i are treated as failure, and the map is left
        // unchanged.
        if (mkdrivingrouteresult == null || i != 0) {
            (new DialogTools(activity)).showOneButtonAlertDialog(activity.getString(R.string.free_over), activity, false);
            return;
        } else {
            RouteOverlay routeoverlay = new RouteOverlay(activity, activity.mapView);
            // Only the first route of the first plan is drawn. Further plans or routes in the
            // result are ignored.
            routeoverlay.setData(mkdrivingrouteresult.getPlan(0).getRoute(0));
            // The new RouteOverlay is added on top of any existing overlays, and none are removed
            // here.
            activity.mapView.getOverlays().add(routeoverlay);
            // Invalidating makes the map redraw so that the route appears.
            activity.mapView.invalidate();
            activity.mapView.getController().animateTo(mkdrivingrouteresult.getStart().pt);
            return;
        }
    }

    @Override
    public final void onGetPoiDetailSearchResult(int i, int j)
    {
    }

    @Override
    public final void onGetPoiResult(MKPoiResult mkpoiresult, int i, int j)
    {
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
