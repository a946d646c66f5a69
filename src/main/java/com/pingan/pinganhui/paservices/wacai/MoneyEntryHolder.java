package com.pingan.pinganhui.paservices.wacai;

import android.widget.TextView;

final class MoneyEntryHolder
{
  TextView moneyView;
  final MoneyEntryAdapter adapter;

  private MoneyEntryHolder(MoneyEntryAdapter paramMoneyEntryAdapter)
  {
    this.adapter = paramMoneyEntryAdapter;
  }

  /**
   * The byte argument is ignored; this overload just forwards to the private constructor.
   */
  MoneyEntryHolder(MoneyEntryAdapter paramMoneyEntryAdapter, byte paramByte)
  {
    this(paramMoneyEntryAdapter);
  }
}
