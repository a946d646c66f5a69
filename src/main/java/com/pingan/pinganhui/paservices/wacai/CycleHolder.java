/*
 * Caches a cycle row's name TextView on the row tag for recycled rows.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.widget.TextView;

final class CycleHolder
{
  public TextView textView;
  final CycleAdapter adapter;

  CycleHolder(CycleAdapter adapter)
  {
    this.adapter = adapter;
  }
}
