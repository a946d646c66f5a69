/*
 * Copies each date the picker reports into SelectTimeActivity's year, month and day fields, then
 * asks the activity to redraw its display.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.widget.DatePicker;

final class DateChangedListener
  implements DatePicker.OnDateChangedListener
{
  final SelectTimeActivity activity;

  DateChangedListener(SelectTimeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
  {
    this.activity.year = year;
    // monthOfYear is stored as DatePicker reports it, zero-based, e.g. March arrives as 2.
    this.activity.month = monthOfYear;
    this.activity.day = dayOfMonth;
    this.activity.updateDisplay();
  }
}
