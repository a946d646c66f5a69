/*
 * Returns the tapped cycle to the caller. The Cycle at the tapped position is put in the result
 * intent with RESULT_OK, and the screen finishes.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.paservices.wacai.data.Cycle;

final class CycleItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SelectCycleActivity activity;

  CycleItemClickListener(SelectCycleActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The position indexes the same array CycleAdapter draws from, so the returned Cycle matches
    // the row shown.
    Cycle cycle = this.activity.cycles[position];
    Intent intent = new Intent();
    // The Cycle goes into the "cycle" extra, so it must be Serializable or Parcelable.
    intent.putExtra("cycle", cycle);
    this.activity.setResult(Activity.RESULT_OK, intent);
    this.activity.finish();
  }
}
