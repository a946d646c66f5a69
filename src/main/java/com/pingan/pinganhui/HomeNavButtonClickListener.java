/*
 * Handles the home screen's previous and next buttons. The clicked button is hidden first, then
 * the activity moves one page back or forward. A view with any other id is only hidden.
 */
package com.pingan.pinganhui;

import android.view.View;

final class HomeNavButtonClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeNavButtonClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public void onClick(View v) {
        int old = v.getId();
        v.setVisibility(View.GONE);
        switch (old) {
            case R.id.previous:
                activity.prePage();
                break;
            case R.id.next:
                activity.nextPage();
                break;
        }
    }
}
