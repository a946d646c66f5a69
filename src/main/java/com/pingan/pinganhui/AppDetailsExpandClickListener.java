/*
 * Toggles the app description between a four-line preview and its full length. It flips the
 * activity's isFirstLoad flag, which the details listeners use to mark the expanded state.
 */
package com.pingan.pinganhui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class AppDetailsExpandClickListener implements View.OnClickListener {

    final AppRemmendDetailsActivity activity;

    AppDetailsExpandClickListener(AppRemmendDetailsActivity appremmenddetailsactivity) {
        activity = appremmenddetailsactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Button button = (Button)activity.findViewById(R.id.btn_stretch);
        activity.isFirstLoad = !activity.isFirstLoad;
        // After the flip, false means collapsed, so the text is capped at 4 lines and the button
        // stays visible. True expands the text fully and hides the button.
        if (!activity.isFirstLoad)
        {
            button.setText("展开更多");
            TextView collapsedView = (TextView)activity.findViewById(R.id.app_detail);
            collapsedView.setMaxLines(4);
        } else
        {
            button.setText("收起");
            button.setVisibility(View.GONE);
            TextView expandedView = (TextView)activity.findViewById(R.id.app_detail);
            expandedView.setMaxLines(Integer.MAX_VALUE);
        }
    }
}
