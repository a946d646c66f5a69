/*
 * Closes the nearby site list by finishing its activity when the back control is clicked.
 */
package com.pingan.pinganhui.paservices.licai;

import android.view.View;

final class NearbySiteListCloseListener implements android.view.View.OnClickListener {
    final NearbySiteListActivity activity;

    NearbySiteListCloseListener(NearbySiteListActivity nearbysitelistactivity) {
        activity = nearbysitelistactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
