package com.pingan.pinganhui.paservices.wacai;

import android.widget.ImageView;
import android.widget.TextView;

final class MemberHolder
{
  ImageView imageView;
  TextView textView;
  final SelectMemberActivity activity;

  private MemberHolder(SelectMemberActivity paramSelectMemberActivity)
  {
    this.activity = paramSelectMemberActivity;
  }

  /**
   * The byte argument is ignored; this overload forwards to the private constructor.
   */
  MemberHolder(SelectMemberActivity paramSelectMemberActivity, byte paramByte)
  {
    this(paramSelectMemberActivity);
  }
}
