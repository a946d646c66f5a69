/*
 * Timer task that sets the application-wide back-key counter back to zero when run. The activity
 * it holds is not used by run.
 */
package com.pingan.pinganhui;

import com.pingan.common.tools.AbsInitApplication;

import java.util.TimerTask;

final class BackKeyResetTask extends TimerTask {

    final HomeActivity activity;

    BackKeyResetTask(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        AbsInitApplication.BackKeyCount = 0;
    }
}
