package com.pingan.pinganhui.paservices.wacai;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener built with MessageAccountingActivity; onTouch ignores both the view and the
 * event.
 */
final class ConsumeTouchListener2
  implements View.OnTouchListener
{
  final MessageAccountingActivity activity;

  ConsumeTouchListener2(MessageAccountingActivity activity)
  {
    this.activity = activity;
  }

  // Swallows every touch event so it does not reach the views below.
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    return true;
  }
}
