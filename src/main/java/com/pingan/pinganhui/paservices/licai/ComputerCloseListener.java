/*
 * On click, closes the calculator screen and passes zero for both animation resources so that it
 * leaves with no transition.
 */
package com.pingan.pinganhui.paservices.licai;

import android.view.View;

final class ComputerCloseListener implements android.view.View.OnClickListener {
    final ComputerActivity activity;

    ComputerCloseListener(ComputerActivity computeractivity) {
        activity = computeractivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
