package com.pingan.pinganhui.paservices.wacai;

import android.widget.DatePicker;

final class DateChangedListener
  implements DatePicker.OnDateChangedListener
{
  final SelectTimeActivity activity;

  DateChangedListener(SelectTimeActivity paramSelectTimeActivity)
  {
    this.activity = paramSelectTimeActivity;
  }

  @Override
  public final void onDateChanged(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3)
  {
    this.activity.year = paramInt1;
    // The month is stored as DatePicker reports it, zero-based, so January is 0.
    this.activity.month = paramInt2;
    this.activity.day = paramInt3;
    this.activity.updateDisplay();
  }
}
