/*
 * Pairs attribute id arrays with index constants, so that X[X_name] selects one entry; for
 * example, service_item[service_item_enableDeleteMode] yields 2130771969.
 */
package com.pingan.pinganhui;

public final class R$styleable
{
  public static final int date_selection_mode = 0;
  public static final int[] date_selection = { 2130771970 };
  public static final int[] service_item;
  public static final int service_item_enableDeleteMode = 1;
  public static final int service_item_type = 0;

  static
  {
    int[] attrs = new int[2];
    attrs[0] = 2130771968;
    attrs[1] = 2130771969;
    service_item = attrs;
  }
}
