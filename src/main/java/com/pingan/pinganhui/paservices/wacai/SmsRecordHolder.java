/*
 * Caches the sender, message and delete-button views of one SMS row on its tag so recycled rows
 * skip lookup.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.widget.Button;
import android.widget.TextView;

final class SmsRecordHolder
{
  TextView addressView;
  TextView bodyView;
  Button deleteButton;
  final MessageAccountingActivity activity;

  SmsRecordHolder(MessageAccountingActivity activity)
  {
    this.activity = activity;
  }
}
