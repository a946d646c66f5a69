/*
 * Caches a money row's amount TextView on the row tag for reuse.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.widget.TextView;

final class MoneyEntryHolder
{
  TextView moneyView;
  final MoneyEntryAdapter adapter;

  MoneyEntryHolder(MoneyEntryAdapter adapter)
  {
    this.adapter = adapter;
  }
}
