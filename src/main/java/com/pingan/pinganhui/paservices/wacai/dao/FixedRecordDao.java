/*
 * Stores fixed income and expense records in one SQLite table and reports each add, update and
 * delete to SyncManager unless the caller passes needSync false. Each query builds a SELECT over
 * whole rows and hands it to queryRecords. queryRecords turns every row into a FixedIncomeRecord
 * or FixedExpenseRecord by the same record_type code that recordTypeOf produces on save.
 * saveRecord first checks by id whether the row exists, so one call serves as both insert and
 * update.
 */
package com.pingan.pinganhui.paservices.wacai.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pingan.pinganhui.paservices.wacai.data.Clearable;
import com.pingan.pinganhui.paservices.wacai.data.Cycle;
import com.pingan.pinganhui.paservices.wacai.data.FixedExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.FixedIncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.FixedRecord;
import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.db.DbOpenHelper;
import com.pingan.pinganhui.paservices.wacai.sync.SyncManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public enum FixedRecordDao implements Clearable {

    /**
     * Sole enum instance; all state lives in the database, so the DAO holds no fields.
     */
    INSTANCE;

    public static final String TABLE_NAME = "fixed_record";
    /**
     * queryRecords reads columns by position, so this order (0 _id, 1 id, 2 record_type, through
     * 12 payer) must stay in step with the indexes used there.
     */
    public static final String CMD_CREATE_TABLE = ("CREATE TABLE " +
            TABLE_NAME + " (_id INTEGER PRIMARY KEY," +
            "id TEXT UNIQUE," +
            "record_type INTEGER," +
            "name TEXT," +
            "cycle TEXT," +
            "range_start INTEGER," +
            "range_end INTEGER," +
            "money INTEGER," +
            "category TEXT," +
            "member TEXT," +
            "effective_start INTEGER," +
            "effective_end INTEGER," +
            "payer TEXT);");

    public void deleteRecord(String id) {
        deleteRecord(id, true);
    }

    /**
     * The local row goes first; only with needSync true is the id also passed to SyncManager.
     */
    public void deleteRecord(String id, boolean needSync) {
        DbOpenHelper.getInstance().getWritableDatabase().delete(TABLE_NAME, "id=?", new String[] {id});
        if (needSync) {
            SyncManager.FIXED_RECORD.delete(id);
        }
    }

    public List<FixedRecord> getFixedRecords() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ").append(TABLE_NAME).append(" ORDER BY _id DESC");
        return queryRecords(sb.toString());
    }

    /**
     * 获取生效的定时记账流水
     * 定时记账生效期与指定时间范围产生交集,此时有效
     */
    public List<FixedRecord> getEffectiveFixedRecords(TimestampRange range, Class<? extends FixedRecord> recordType, String category) {
        // recordTypeOf(null) yields 0, so with no type given the category test below uses the
        // exact match and no record_type filter is added.
        int type = recordTypeOf(recordType);
        StringBuilder sb = new StringBuilder();
        // Overlap test: a record counts when its effective span and the range share any instant.
        // Example: effective 100..200 against range 150..300 gives 100<=300 and 200>=150, so it is
        // kept; against 201..300 it fails 200>=201.
        sb.append("SELECT * FROM ")
            .append(TABLE_NAME)
            .append(" WHERE ")
            .append("effective_start<=").append(range.end)
            .append(" AND ")
            .append("effective_end>=").append(range.start);
        List<String> args = new ArrayList<>();
        if (category != null) {
            // For expense records the category is matched as a prefix, so any stored category
            // starting with the given text qualifies; other types need the exact text.
            if (type == 1) {
                sb.append(" AND category LIKE ?");
                args.add(category + "%");
            } else {
                sb.append(" AND ").append("category=?");
                args.add(category);
            }
        }
        if (recordType != null) {
            sb.append(" AND ").append("record_type=").append(type);
        }
        sb.append(" ORDER BY _id DESC");
        return queryRecords(sb.toString(), args.toArray(new String[0]));
    }

    public List<FixedRecord> getValidFixedRecords() {
        // Valid means the range ends after the current time in milliseconds;
        // getExpiredFixedRecords uses range_end<=now, so a row ending exactly now counts as
        // expired.
        String now = System.currentTimeMillis() + "";
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ")
                .append(TABLE_NAME)
                .append(" WHERE ")
                .append("range_end>").append(now)
                .append(" ORDER BY _id DESC");
        return queryRecords(sb.toString());
    }

    public List<FixedRecord> getExpiredFixedRecords() {
        String now = System.currentTimeMillis() + "";
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ")
                .append(TABLE_NAME)
                .append(" WHERE ")
                .append("range_end<=").append(now)
                .append(" ORDER BY _id DESC");
        return queryRecords(sb.toString());
    }

    public List<FixedRecord> getFixedRecords(Collection<String> ids) {
        // Empty input returns before any query, since an empty IN () list would not be valid SQL.
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<FixedRecord>();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM ").append(TABLE_NAME).append(" WHERE ").append("id in (");
            boolean isFirst = true;
            // One placeholder per id, e.g. three ids give id in (?,?,?); the ids are then bound in
            // iteration order.
            for (String id : ids) {
                if (!isFirst) sb.append(",");
                sb.append("?");
                isFirst = false;
            }
            sb.append(")");
            sb.append(" ORDER BY _id DESC");
            return queryRecords(sb.toString(), ids.toArray(new String[0]));
        }
    }

    public void saveRecord(FixedRecord record) {
        saveRecord(record, true);
    }

    public void saveRecord(FixedRecord record, boolean needSync) {
        int type = recordTypeOf(record.getClass());
        String id = record.getId();
        Cursor cursor = DbOpenHelper.getInstance().getWritableDatabase()
                .rawQuery("SELECT " + "id" +
                        " FROM " + TABLE_NAME +
                        " WHERE " + "id" + "=?", new String[]{id});
        // Existence decides between update plus sync update and insert plus sync add.
        boolean isExist = cursor.moveToFirst();
        cursor.close();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("record_type", type);
        values.put("name", record.getName());
        // The cycle is stored by enum constant name and read back with Cycle.valueOf. Renaming a
        // Cycle constant makes existing rows load with the default cycle.
        values.put("cycle", record.getCycle().name());
        values.put("range_start", record.getTimestampRange().start);
        values.put("range_end", record.getTimestampRange().end);
        values.put("money", record.getMoney());
        values.put("category", record.getCategory());
        values.put("member", record.getMember());
        values.put("effective_start", record.getEffectiveRange().start);
        values.put("effective_end", record.getEffectiveRange().end);
        // payer is written only for income records; for other types the column is left out, so an
        // update keeps whatever it already held.
        if (2 == type) {
            values.put("payer", ((FixedIncomeRecord) record).getPayer());
        }
        if (isExist) {
            DbOpenHelper.getInstance().getWritableDatabase().update(TABLE_NAME, values, "id=?", new String[]{id});
            if (needSync) {
                SyncManager.FIXED_RECORD.update(id);
            }
        } else {
            DbOpenHelper.getInstance().getWritableDatabase().insert(TABLE_NAME, null, values);
            if (needSync) {
                SyncManager.FIXED_RECORD.add(id);
            }
        }
    }

    /**
     * Same placeholder scheme as getFixedRecords(ids); only local rows are removed and SyncManager
     * is not told here.
     */
    public void deleteRecords(Set<String> records) {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ").append(TABLE_NAME).append(" WHERE ").append("id in (");
        boolean isFirst = true;
        for (String id : records) {
            if (!isFirst) sb.append(",");
            sb.append("?");
            isFirst = false;
        }
        sb.append(")");
        DbOpenHelper.getInstance().getWritableDatabase().execSQL(sb.toString(), records.toArray());
    }

    @Override
    public void clear() {
        // Empties the table without notifying SyncManager.
        DbOpenHelper.getInstance().getWritableDatabase().execSQL("DELETE FROM " + TABLE_NAME);
    }

    private static List<FixedRecord> queryRecords(String sql, String... args) {
        SQLiteDatabase database = DbOpenHelper.getInstance().getWritableDatabase();
        Cursor cursor = database.rawQuery(sql, args);
        List<FixedRecord> recordList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // Indexes follow CMD_CREATE_TABLE; index 0 (_id) is not read.
                String strId = cursor.getString(1);
                int type = cursor.getInt(2);
                String name = cursor.getString(3);
                String cycleName = cursor.getString(4);
                long rangeStart = cursor.getLong(5);
                long rangeEnd = cursor.getLong(6);
                long money = cursor.getLong(7);
                String category = cursor.getString(8);
                String member = cursor.getString(9);
                TimestampRange range = TimestampRange.range(rangeStart, rangeEnd);
                Cycle cycle;
                try {
                    cycle = Cycle.valueOf(cycleName);
                } catch (IllegalArgumentException | NullPointerException e) {
                    cycle = null;
                }
                // A null or unknown cycle name falls back to EVERY_MONTH, so such rows still load.
                if (cycle == null) {
                    cycle = Cycle.EVERY_MONTH;
                }
                FixedRecord record = null;
                if (2 == type) {
                    // payer at index 12 is read only for type 2; every other type, including 0,
                    // becomes an expense record.
                    String payer = cursor.getString(12);
                    record = new FixedIncomeRecord(strId, name, cycle, range, money, category, member);
                    ((FixedIncomeRecord)record).setPayer(payer);
                } else {
                    record = new FixedExpenseRecord(strId, name, cycle, range, money, category, member);
                }
                recordList.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return recordList;
    }

    /**
     * Compares exact classes, so a subclass of either record type maps to 0, as does null.
     */
    private static int recordTypeOf(Class<? extends FixedRecord> clazz) {
        if (clazz == FixedIncomeRecord.class) {
            return 2;
        } else if (clazz == FixedExpenseRecord.class) {
            return 1;
        } else {
            return 0;
        }
    }
}
