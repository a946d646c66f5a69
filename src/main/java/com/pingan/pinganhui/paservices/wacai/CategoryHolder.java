/*
 * Caches a category row's TextView on the row's tag so recycled rows skip setup.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.widget.TextView;

final class CategoryHolder
{
  TextView textView;
  final SelectCategoryActivity activity;

  CategoryHolder(SelectCategoryActivity activity)
  {
    this.activity = activity;
  }
}
