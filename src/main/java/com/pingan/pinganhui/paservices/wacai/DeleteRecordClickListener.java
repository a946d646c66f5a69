/*
 * Handles one SMS row's delete button by showing a two-button confirmation dialog. The confirm
 * button gets a listener carrying this row's record.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.paservices.wacai.data.SmsInfoRecord;

final class DeleteRecordClickListener
  implements View.OnClickListener
{
  final SmsRecordAdapter adapter;
  private final SmsInfoRecord record;

  DeleteRecordClickListener(SmsRecordAdapter adapter, SmsInfoRecord record)
  {
    this.adapter = adapter;
    this.record = record;
  }

  @Override
  public final void onClick(View view)
  {
    // The cancel button is given no listener here.
    this.adapter.activity.dialogTools.showTwoButtonAlertDialog("确定要删除该记录?", this.adapter.activity, "确定", "取消", new DeleteConfirmListener(this, this.record), null);
  }
}
