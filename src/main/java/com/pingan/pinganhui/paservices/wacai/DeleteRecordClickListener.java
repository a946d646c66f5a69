package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.paservices.wacai.data.SmsInfoRecord;

/**
 * Delete-button handler for one SMS record row.
 */
final class DeleteRecordClickListener
  implements View.OnClickListener
{
  final SmsRecordAdapter adapter;
  private final SmsInfoRecord record;

  DeleteRecordClickListener(SmsRecordAdapter paramSmsRecordAdapter, SmsInfoRecord paramSmsInfoRecord)
  {
    this.adapter = paramSmsRecordAdapter;
    this.record = paramSmsInfoRecord;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Nothing is deleted here; DeleteConfirmListener runs on the positive button, and the other
    // button has no listener.
    this.adapter.activity.dialogTools.showTwoButtonAlertDialog("确定要删除该记录?", this.adapter.activity, "确定", "取消", new DeleteConfirmListener(this, this.record), null);
  }
}
