/*
 * Closes the route screen by finishing NearbySiteRouteActivity when its back control is clicked.
 * No other cleanup happens here.
 */
package com.pingan.pinganhui.paservices.licai;

import android.view.View;

final class NearbySiteRouteCloseListener implements android.view.View.OnClickListener {
    final NearbySiteRouteActivity activity;

    NearbySiteRouteCloseListener(NearbySiteRouteActivity nearbysiteroutefragment) {
        activity = nearbysiteroutefragment;
    }

    @Override
    public final void onClick(View view) {
    	
    	activity.finish();
			
        
    }
}
