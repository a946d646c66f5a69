/*
 * Caches a member row's check image and name views on the row tag so recycled rows skip lookup.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.widget.ImageView;
import android.widget.TextView;

final class MemberHolder
{
  ImageView imageView;
  TextView textView;
  final SelectMemberActivity activity;

  MemberHolder(SelectMemberActivity activity)
  {
    this.activity = activity;
  }
}
