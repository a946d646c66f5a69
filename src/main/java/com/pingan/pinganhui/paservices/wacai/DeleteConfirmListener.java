/*
 * Runs when the user confirms deleting one SMS record. It deletes the record through
 * SmsInfoRecordDao, removes the same object from the activity's list and refreshes the list.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.paservices.wacai.dao.SmsInfoRecordDao;
import com.pingan.pinganhui.paservices.wacai.data.SmsInfoRecord;

final class DeleteConfirmListener
  implements View.OnClickListener
{
  final DeleteRecordClickListener parentClick;
  private final SmsInfoRecord record;

  DeleteConfirmListener(DeleteRecordClickListener parentClick, SmsInfoRecord record)
  {
    this.parentClick = parentClick;
    this.record = record;
  }

  @Override
  public final void onClick(View view)
  {
    SmsInfoRecordDao.INSTANCE.deleteRecord(this.record);
    // Removal uses the record instance the row was bound with, matched by equals.
    this.parentClick.adapter.activity.smsRecords.remove(this.record);
    // Refreshed after the removal so the deleted row disappears from the screen.
    this.parentClick.adapter.activity.smsAdapter.notifyDataSetChanged();
  }
}
