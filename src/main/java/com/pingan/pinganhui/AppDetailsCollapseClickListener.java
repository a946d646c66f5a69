/*
 * Handles a click that fully expands the app description on the details screen by setting the
 * activity's expanded flag, hiding the stretch button and removing the description's line limit.
 */
package com.pingan.pinganhui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class AppDetailsCollapseClickListener implements View.OnClickListener {

    final AppRemmendDetailsActivity activity;

    AppDetailsCollapseClickListener(AppRemmendDetailsActivity appremmenddetailsactivity) {
        activity = appremmenddetailsactivity;
    }

    @Override
    public final void onClick(View view) {
        // Setting isFirstLoad to true matches AppDetailsExpandClickListener, where true after its
        // flip is the fully expanded state.
        activity.isFirstLoad = true;
        Button button = (Button)activity.findViewById(R.id.btn_stretch);
        button.setText("收起");
        button.setVisibility(View.GONE);
        ((TextView)activity.findViewById(R.id.app_detail)).setMaxLines(Integer.MAX_VALUE);
    }
}
