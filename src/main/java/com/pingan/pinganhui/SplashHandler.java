/*
 * Sends the splash screen on to the next activity when its message arrives and removes the splash
 * from the back stack.
 */
package com.pingan.pinganhui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        Intent gotoGuide;
        // 1000 opens the home screen, 1001 the guide
        switch (msg.what) {
            case 1000:
                gotoGuide = new Intent();
                gotoGuide.setClass(this.activity, HomeActivity.class);
                this.activity.startActivity(gotoGuide);
                // Finishing here means Back from the next screen does not return to the splash.
                this.activity.finish();
                break;
            case 1001:
                gotoGuide = new Intent();
                gotoGuide.setClass(this.activity, GuideActivity.class);
                this.activity.startActivity(gotoGuide);
                this.activity.finish();
                break;
        }
        // Any other message code starts nothing and only reaches the base handler.
        super.handleMessage(msg);
    }
}
