/*
 * On each touch-down it hides the moneyListTotal view; action 0 is MotionEvent.ACTION_DOWN. It
 * returns true for every event, so the touch is consumed and not passed on.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.MotionEvent;
import android.view.View;

import com.pingan.pinganhui.R;

final class MessageAccountingTouchListener implements
        android.view.View.OnTouchListener {
    final MessageAccountingActivity activity;

    MessageAccountingTouchListener(MessageAccountingActivity messageaccountingactivity) {
        activity = messageaccountingactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == 0)
            activity.findViewById(R.id.moneyListTotal)
                    .setVisibility(View.GONE);
        return true;
    }
}
