/*
 * Stores SMS entries (id, address, timestamp, body) in a SQLite table and returns them newest
 * first. saveRecord relies on the UNIQUE id to overwrite an earlier copy. No change here is
 * reported to any sync component.
 */
package com.pingan.pinganhui.paservices.wacai.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pingan.pinganhui.paservices.wacai.data.Clearable;
import com.pingan.pinganhui.paservices.wacai.data.SmsInfoRecord;
import com.pingan.pinganhui.paservices.wacai.db.DbOpenHelper;

import java.util.ArrayList;
import java.util.List;

public enum SmsInfoRecordDao implements Clearable {
    INSTANCE;

    public static final String TABLE_NAME = "sms_record";
    public static final String CMD_CREATE_TABLE = ("CREATE TABLE " +
            TABLE_NAME + " (_id INTEGER PRIMARY KEY," +
            "id TEXT UNIQUE," +
            "address TEXT," +
            "timestamp INTEGER," +
            "body TEXT);");

    /**
     * Loads full records and keeps only their ids, so the order is newest timestamp first.
     */
    public List<String> getSmsIds() {
        List<String> smsIds = new ArrayList<>();
        List<SmsInfoRecord> smsInfoRecords = getSmsRecords();
        for (SmsInfoRecord record: smsInfoRecords) {
            smsIds.add(record.getId());
        }
        return smsIds;
    }

    public List<SmsInfoRecord> getSmsRecords() {
        SQLiteDatabase database = DbOpenHelper.getInstance().getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY timestamp desc", null);
        List<SmsInfoRecord> records = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                SmsInfoRecord record = new SmsInfoRecord();
                // Columns are read by position in CMD_CREATE_TABLE order, skipping _id at 0.
                record.setId(cursor.getString(1));
                record.setAddress(cursor.getString(2));
                record.setTimeStamp(cursor.getLong(3));
                record.setBody(cursor.getString(4));
                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return records;
    }

    public void saveRecord(SmsInfoRecord record) {
        ContentValues values = new ContentValues();
        values.put("id", record.getId());
        values.put("address", record.getAddress());
        values.put("timestamp", record.getTimeStamp());
        values.put("body", record.getBody());
        // replace uses SQLite's INSERT OR REPLACE: a row with the same id is deleted and a new one
        // inserted, so saving twice keeps one row, though its _id may change.
        DbOpenHelper.getInstance().getWritableDatabase().replace(TABLE_NAME, null, values);
    }

    public void deleteRecord(SmsInfoRecord record) {
        // Deletes by the record's id only; other fields are not compared.
        DbOpenHelper.getInstance().getWritableDatabase().delete(TABLE_NAME, "id=?", new String[]{record.getId()});
    }

    @Override
    public void clear() {
        DbOpenHelper.getInstance().getWritableDatabase().execSQL("DELETE FROM " + TABLE_NAME);
    }
}
