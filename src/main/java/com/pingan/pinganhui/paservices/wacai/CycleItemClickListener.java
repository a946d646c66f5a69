package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.paservices.wacai.data.Cycle;

final class CycleItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SelectCycleActivity activity;

  CycleItemClickListener(SelectCycleActivity paramSelectCycleActivity)
  {
    this.activity = paramSelectCycleActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Cycle localCycle = this.activity.cycles[paramInt];
    Intent localIntent = new Intent();
    // The Cycle goes into the "cycle" extra, so it must be Serializable or Parcelable; -1 is
    // RESULT_OK.
    localIntent.putExtra("cycle", localCycle);
    this.activity.setResult(-1, localIntent);
    this.activity.finish();
  }
}
