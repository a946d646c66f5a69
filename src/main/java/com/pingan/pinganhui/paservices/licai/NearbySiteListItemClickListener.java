/*
 * On a row tap, opens the route screen for that site. It sends the site's integer microdegree
 * coordinates and the user's coordinates in degrees, which NearbySiteRouteActivity reads.
 */
package com.pingan.pinganhui.paservices.licai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.common.MyApplication;

final class NearbySiteListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NearbySiteListActivity activity;

    NearbySiteListItemClickListener(NearbySiteListActivity nearbysitelistactivity) {
        activity = nearbysitelistactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
    	Intent intent = new Intent(activity, NearbySiteRouteActivity.class);
	
		// Position i indexes geoPointList directly. This relies on the adapter showing that list
		// in the order NearbySiteListActivity sorted it.
		intent.putExtra("siteLatitude", MyApplication.geoPointList.get(i).geoPoint.getLatitudeE6());
		
		intent.putExtra("siteLongitude", MyApplication.geoPointList.get(i).geoPoint.getLongitudeE6());
		
		intent.putExtra("myLatitude", activity.myLatitude);
		
		intent.putExtra("myLongitude", activity.myLongitude);
		
		activity.startActivity(intent);
    }
}
