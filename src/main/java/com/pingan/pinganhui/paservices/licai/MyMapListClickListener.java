/*
 * On click, opens the nearby site list. It passes the map activity's current latitude and
 * longitude as doubles under the keys that NearbySiteListActivity reads with getDoubleExtra.
 */
package com.pingan.pinganhui.paservices.licai;

import android.content.Intent;
import android.view.View;

final class MyMapListClickListener implements android.view.View.OnClickListener {
    final MyMapActivity activity;

    MyMapListClickListener(MyMapActivity mymapactivity) {
        activity = mymapactivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, NearbySiteListActivity.class);
        intent.putExtra("myLatitude", activity.currentLatitude);
        intent.putExtra("myLongitude", activity.currentLongitude);
        activity.startActivity(intent);
    }
}
