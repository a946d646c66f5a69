/*
 * Lists inbox text messages that are not yet stored, lets the user tick them one at a time or all
 * at once, and saves the ticked ones through SmsInfoRecordDao. process shows a loading dialog and
 * starts SmsLoadRunnable on a new thread, with a Handler made just before. readInboxSms builds the
 * candidate rows. While records is null, the add and select-all buttons do nothing; pressing add
 * saves every checked record, returns RESULT_CODE and closes the screen.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.dao.SmsInfoRecordDao;
import com.pingan.pinganhui.paservices.wacai.data.SmsInfoRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *导入短信列表
 */
public class AddMsgActivity extends BaseActivity {
    /**
     * Result code set once the chosen messages have been saved.
     */
    public static final int RESULT_CODE = 1;
    
    /**
     * 数据存放器
     */
    List<SmsInfoRecord> records = null;
    SmsAdapter adapter = null;
    private ListView listView = null;
    ImageView selectAllButton = null;
    
    /**
     * State of the select-all box, flipped by each press of selectAll together with its image.
     */
    boolean allSelected = false;
    
    /**
     * Created in process before SmsLoadRunnable is started.
     */
    Handler handler = null;
    
    /**
     * 读取收件箱中尚未导入的短信
     */
    static List<SmsInfoRecord> readInboxSms(AddMsgActivity activity) {
        // Rows come newest first by date. A message is skipped when its _id is among the stored
        // ids, every new row starts unchecked, and a null cursor gives an empty list.
        List<SmsInfoRecord> list = new ArrayList<SmsInfoRecord>();
        String[] projection = {"_id", "address", "body", "date"};
        // managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
        Cursor cursor = activity.managedQuery(Uri.parse("content://sms/inbox"), projection, null, null, "date desc");
        if (cursor == null) {
            return list;
        }
        int idIndex = cursor.getColumnIndex("_id");
        int addressIndex = cursor.getColumnIndex("address");
        int bodyIndex = cursor.getColumnIndex("body");
        int dateIndex = cursor.getColumnIndex("date");
        // Ids already saved; contains searches this list linearly for each message.
        List<String> smsIds = SmsInfoRecordDao.INSTANCE.getSmsIds();
        while (cursor.moveToNext()) {
            String id = cursor.getString(idIndex);
            if (!smsIds.contains(id)) {
                SmsInfoRecord record = new SmsInfoRecord();
                record.setId(id);
                record.setTimeStamp(cursor.getLong(dateIndex));
                record.setAddress(cursor.getString(addressIndex));
                record.setBody(cursor.getString(bodyIndex));
                record.setChecked(false);
                list.add(record);
            }
        }
        return list;
    }
    
    @Override
    protected int initPageLayoutID() {
        return R.layout.add_sms_list_activity;
    }

    @Override
    protected void initPageView() {
        ((TextView) findViewById(R.id.title_name)).setText("导入短信");
        
        listView = (ListView)findViewById(R.id.add_sms_list);
        adapter = new SmsAdapter(this);
        listView.setAdapter(adapter);
        
        selectAllButton = (ImageView) findViewById(R.id.select_all_cb);

    }

    @Override
    protected void initPageViewListener() {
        isHaveLoginPopup = false;
        super.initPageViewListener();
        listView.setOnItemClickListener(new SmsItemClickListener(this));
        findViewById(R.id.selectAll).setOnClickListener(this);
        findViewById(R.id.add_to_details).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_to_details: {
                // Every checked record is saved, then the screen returns RESULT_CODE with an empty
                // Intent and finishes; while records is null the press does nothing.
                if (records == null) break;
                Iterator<SmsInfoRecord> iterator = records.iterator();
                SmsInfoRecord record;
                while (iterator.hasNext()) {
                    record = iterator.next();
                    if (record.isChecked()) {
                        //保存到数据库
                        SmsInfoRecordDao.INSTANCE.saveRecord(record);
                    }
                }
                setResult(AddMsgActivity.RESULT_CODE, new Intent());
                finish();
                break;
            }
            case R.id.selectAll: {
                if (records == null) break;
                Iterator<SmsInfoRecord> iterator;
                // One press ticks every row and the next clears every row; the box image follows,
                // and notifyDataSetChanged redraws the rows.
                if (!allSelected) {//还未全选
                    iterator = records.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().setChecked(true);
                    }
                    allSelected = true;
                    selectAllButton.setBackgroundResource(R.drawable.checkbox_checked);
                } else {
                    iterator = records.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().setChecked(false);
                    }
                    allSelected = false;
                    selectAllButton.setBackgroundResource(R.drawable.checkbox_unchecked);
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 从短信库里拿信息
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        handler = new Handler();
        dialogTools.showModelessLoadingDialog();
        // The dialog stays up while SmsLoadRunnable reads messages on its own thread, away from
        // the UI thread.
        new Thread(new SmsLoadRunnable(this)).start();
    }
}
