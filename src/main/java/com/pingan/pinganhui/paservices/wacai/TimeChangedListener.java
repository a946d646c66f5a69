/*
 * Copies each time the picker reports into SelectTimeActivity's hour and minute fields, then asks
 * the activity to refresh its display.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.widget.TimePicker;

final class TimeChangedListener
  implements TimePicker.OnTimeChangedListener
{
  final SelectTimeActivity activity;

  TimeChangedListener(SelectTimeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onTimeChanged(TimePicker view, int hourOfDay, int minute)
  {
    // hourOfDay runs from 0 to 23, whether the picker shows 12- or 24-hour mode.
    this.activity.hour = hourOfDay;
    this.activity.minute = minute;
    this.activity.updateDisplay();
  }
}
