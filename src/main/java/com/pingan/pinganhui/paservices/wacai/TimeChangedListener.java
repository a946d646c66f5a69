package com.pingan.pinganhui.paservices.wacai;

import android.widget.TimePicker;

final class TimeChangedListener
  implements TimePicker.OnTimeChangedListener
{
  final SelectTimeActivity activity;

  TimeChangedListener(SelectTimeActivity paramSelectTimeActivity)
  {
    this.activity = paramSelectTimeActivity;
  }

  @Override
  public final void onTimeChanged(TimePicker paramTimePicker, int paramInt1, int paramInt2)
  {
    this.activity.hour = paramInt1;
    this.activity.minute = paramInt2;
    // The fields are set before updateDisplay, so it shows the new hour and minute.
    this.activity.updateDisplay();
  }
}
