/*
 * Stores income, expense and transfer records in one SQLite table, told apart by record_type (1
 * expense, 2 income, 3 transfer). readRecord turns a row into the matching class, and saveRecord
 * writes a record back, updating or inserting by its text id. Writes and deletes report ids to
 * SyncManager when their sync flag is true. Range queries and sums also count recurring records
 * from FixedRecordDao. Each cycle is expanded into concrete times that fall inside both the query
 * range and the fixed record's own effective range.
 */
package com.pingan.pinganhui.paservices.wacai.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.pingan.pinganhui.paservices.wacai.data.AccountRecord;
import com.pingan.pinganhui.paservices.wacai.data.Clearable;
import com.pingan.pinganhui.paservices.wacai.data.ExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.ExternalId;
import com.pingan.pinganhui.paservices.wacai.data.FixedExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.FixedIncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.FixedRecord;
import com.pingan.pinganhui.paservices.wacai.data.IncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.data.TransferRecord;
import com.pingan.pinganhui.paservices.wacai.db.DbOpenHelper;
import com.pingan.pinganhui.paservices.wacai.sync.SyncManager;
import com.pingan.pinganhui.paservices.wacai.util.IdGenerator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum AccountRecordDao implements Clearable {
    INSTANCE;

    /**
     * readRecord reads columns by position: 0 _id, 1 id, 2 record_type, 3 timestamp, 4 money, 5
     * comment, 6 category, 7 member, 8 image_id, 9 external_id, 10 payer, 11 category2. New
     * columns must therefore go at the end. Money is stored as an integer.
     */
    public static final String CMD_CREATE_TABLE = "CREATE TABLE account_record (_id INTEGER PRIMARY KEY," + "id TEXT UNIQUE," + "record_type INTEGER," + "timestamp INTEGER," + "money INTEGER," + "comment TEXT,"
            + "category TEXT," + "member TEXT," + "image_id TEXT," + "external_id TEXT," + "payer TEXT," + "category2 TEXT);";

    public static final String TABLE_NAME = "account_record";

    /**
     * Matches the exact class, so a null class or a subclass maps to 0. Queries treat 0 as
     * matching no fixed-record type.
     */
    private static int getRecordType(final Class<? extends AccountRecord> clazz) {
        if (clazz == IncomeRecord.class) {
            return 2;
        } else if (clazz == ExpenseRecord.class) {
            return 1;
        } else if (clazz == TransferRecord.class) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * Expense rows rebuild "category>category2" into one path string. Income rows use category as
     * it is, and any other type, 0 included, becomes a transfer. An external id is set only when
     * the column is non-empty.
     */
    private static AccountRecord readRecord(final Cursor cursor) {
        String id = cursor.getString(1);
        int record_type = cursor.getInt(2);
        long timestamp = cursor.getLong(3);
        long money = cursor.getLong(4);
        String comment = cursor.getString(5);
        String categories = cursor.getString(6);
        AccountRecord record;
        if (1 == record_type) {
            String member = cursor.getString(7);
            String imageId = cursor.getString(8);
            String externalId = cursor.getString(9);

            String category2 = cursor.getString(11);
            categories = categories + ">" + category2;
            ExpenseRecord expenseRecord = new ExpenseRecord(id, money, timestamp, categories);
            expenseRecord.setMember(member);
            expenseRecord.setImageId(imageId);
            if (!TextUtils.isEmpty(externalId)) {
                expenseRecord.setExternalId(new ExternalId(externalId));
            }
            record = expenseRecord;
        } else if (2 == record_type) {

            String member = cursor.getString(7);
            String payer = cursor.getString(10);
            IncomeRecord incomeRecord = new IncomeRecord(id, money, timestamp, categories);
            incomeRecord.setMember(member);
            incomeRecord.setPayer(payer);
            record = incomeRecord;
        } else {
            TransferRecord transferRecord = new TransferRecord(id, money, timestamp);
            transferRecord.setCategory(categories);
            record = transferRecord;
        }
        record.setComment(comment);
        return record;
    }

    /**
     * Any type other than 1 or 2 gives null, and that null is passed on to FixedRecordDao as the
     * class filter.
     */
    private static Class<? extends FixedRecord> getFixedRecordClass(final int recordType) {
        return recordType == 1 ? FixedExpenseRecord.class : (recordType == 2 ? FixedIncomeRecord.class : null);
    }

    /**
     * Deletes every row and reports nothing to SyncManager.
     */
    @Override
    public final void clear() {
        DbOpenHelper.getInstance().getWritableDatabase().execSQL("DELETE FROM " + TABLE_NAME);
    }

    public final void deleteRecord(final String id) {
        deleteRecord(id, true);
    }

    /**
     * The local delete runs first. With sync on, the id is reported even when no row matched.
     */
    public final void deleteRecord(final String id, final boolean sync) {
        DbOpenHelper.getInstance().getWritableDatabase().delete(TABLE_NAME, "id=?", new String[]{id});
        if (sync) {
            SyncManager.ACCOUNT_RECORD.delete(id);
        }
    }

    /**
     * Deletes all given ids in one statement, each quoted as a SQL string literal by
     * sqlEscapeString. Nothing is reported to SyncManager.
     */
    public final void deleteRecords(Set<String> ids) {

        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ").append(TABLE_NAME).append(" WHERE ").append("id").append(" in (");
        boolean flag = false;
        for (String id : ids) {
            if (flag) {
                sb.append(",");
            }
            sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(id)));
            flag = true;
        }
        sb.append(")");

        DbOpenHelper.getInstance().getWritableDatabase().execSQL(sb.toString());
    }

    public final List<AccountRecord> getAccountRecords(final TimestampRange timestampRange, final Class<? extends AccountRecord> clazz) {
        return getAccountRecords(timestampRange, clazz, null);
    }

    /**
     * Both ends of the range are inclusive. An expense category filter uses LIKE with a trailing
     * %, so it matches every category value starting with the given text. Other types compare the
     * category exactly.
     */
    public final List<AccountRecord> getAccountRecords(final TimestampRange timestampRange, final Class<? extends AccountRecord> clazz, final String categories) {
        int recordType = getRecordType(clazz);

        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ").append(TABLE_NAME).append(" WHERE ");
        sb.append("timestamp").append(">=").append(timestampRange.start).append(" AND ");
        sb.append("timestamp").append("<=").append(timestampRange.end);

        if (categories != null) {
            if (recordType == 1) {
                sb.append(" AND category LIKE").append(DatabaseUtils.sqlEscapeString(categories + "%"));
            } else {
                sb.append(" AND category=").append(DatabaseUtils.sqlEscapeString(categories));
            }
        }
        // A null clazz adds no type filter, so every stored type is returned. Its recordType of 0
        // then passes a null class to FixedRecordDao.
        if (clazz != null) {
            sb.append(" AND record_type=").append(recordType);
        }

        sb.append(" ORDER BY ").append("timestamp");
        Cursor cursor = DbOpenHelper.getInstance().getWritableDatabase().rawQuery(sb.toString(), null);
        List<AccountRecord> records = new ArrayList<AccountRecord>();
        if (cursor.moveToFirst()) {
            do {
                records.add(readRecord(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Transfers have no fixed form. For income and expense, each cycle time of an effective
        // fixed record that lies in both ranges becomes a new in-memory record with a fresh id,
        // marked as fixed. These records are never stored, so their ids differ between calls.
        if (recordType != 3) {
            Class<? extends FixedRecord> fixedRecordClass = getFixedRecordClass(recordType);
            for (final FixedRecord fixedRecord : FixedRecordDao.INSTANCE.getEffectiveFixedRecords(timestampRange, fixedRecordClass, categories)) {
                for (final long timeMillis : fixedRecord.getCycle().getEveryTimes(timestampRange)) {
                    if (fixedRecord.getEffectiveRange().include(timeMillis) && timestampRange.include(timeMillis)) {
                        AccountRecord record;

                        // A fixed income record yields an IncomeRecord carrying its payer;
                        // anything else yields an ExpenseRecord. Each gets a constant comment
                        // text.
                        if (fixedRecord instanceof FixedIncomeRecord) {
                            record = new IncomeRecord(IdGenerator.create(), fixedRecord.getMoney(), timeMillis, fixedRecord.getCategory());
                            record.setComment("\u56fa\u5b9a\u6536\u5165");
                            ((IncomeRecord) record).setMember(fixedRecord.getMember());
                            ((IncomeRecord) record).setPayer(((FixedIncomeRecord) fixedRecord).getPayer());
                        } else {
                            record = new ExpenseRecord(IdGenerator.create(), fixedRecord.getMoney(), timeMillis, fixedRecord.getCategory());
                            record.setComment("\u56fa\u5b9a\u652f\u51fa");
                            ((ExpenseRecord) record).setMember(fixedRecord.getMember());
                        }

                        record.markAsFixedRecord();
                        records.add(record);
                    }
                }
            }

            // Generated records are appended after the stored ones, so the list is sorted again in
            // AccountRecord's natural order. Transfer results keep the timestamp order from SQL.
            Collections.sort(records);
        }
        return records;
    }

    /**
     * Returns an empty list for null or empty ids. Ids with no row are simply absent from the
     * result, rows come back ordered by timestamp, and no fixed-record entries are added.
     */
    public final List<AccountRecord> getAccountRecords(Collection<String> ids) {
        List<AccountRecord> records = new ArrayList<AccountRecord>();
        if (ids == null || ids.isEmpty()) return records;

        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ").append(TABLE_NAME).append(" WHERE ").append("id").append(" in (");
        boolean flag = false;
        for (String id : ids) {
            if (flag) {
                sb.append(",");
            }
            sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(id)));
            flag = true;
        }
        sb.append(")");

        sb.append(" ORDER BY ").append("timestamp");
        Cursor cursor = DbOpenHelper.getInstance().getWritableDatabase().rawQuery(sb.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                records.add(readRecord(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return records;
    }

    /**
     * Selects the external ids that start with the type's prefix character. They are collected
     * into a HashSet, which drops duplicates and does not keep the SQL order.
     */
    public final Set<ExternalId> getExternalIds(final ExternalId.Type type) {
        char prefix = type.getPrefix();
        Cursor cursor = DbOpenHelper.getInstance().getWritableDatabase().rawQuery("SELECT " + "external_id" + " FROM " + TABLE_NAME + " WHERE " + "external_id" + " LIKE '" + prefix + "%'"
                + " ORDER BY " + "timestamp", null);
        Set<ExternalId> externalIds = new HashSet<ExternalId>();
        if (cursor.moveToFirst()) {
            do {
                externalIds.add(new ExternalId(cursor.getString(0)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return externalIds;
    }

    /**
     * A null range gives 0. SQL sum over no matching rows yields NULL, which Cursor.getLong reads
     * as 0.
     */
    public final long getSum(final TimestampRange timestampRange, final Class<? extends AccountRecord> clazz) {
        long sum = 0L;
        if (timestampRange != null) {
            int recordType = getRecordType(clazz);
            Cursor cursor = DbOpenHelper.getInstance().getWritableDatabase().rawQuery("SELECT sum(" + "money" + ") FROM " + TABLE_NAME + " where " + "record_type" + "=? and " + "timestamp"
                    + ">=? and " + "timestamp" + " <=?", new String[]{String.valueOf(recordType), String.valueOf(timestampRange.start), String.valueOf(timestampRange.end)});
            if (cursor.moveToFirst()) {
                sum = cursor.getLong(0);
            }
            cursor.close();
            // Adds fixed amounts only when the fixed record's kind matches the requested type, so
            // transfers and type 0 get nothing extra. Example: a fixed expense of 500 whose cycle
            // falls three times inside both ranges adds 1500.
            if (recordType != 3) {
                Class<? extends FixedRecord> fixedRecordClazz = getFixedRecordClass(recordType);
                for (final FixedRecord fixedRecord : FixedRecordDao.INSTANCE.getEffectiveFixedRecords(timestampRange, fixedRecordClazz, null)) {
                    for (final long timeMillis : fixedRecord.getCycle().getEveryTimes(timestampRange)) {
                        if (fixedRecord.getEffectiveRange().include(timeMillis) && timestampRange.include(timeMillis)) {
                            if (recordType == 2 && fixedRecord instanceof FixedIncomeRecord) {
                                sum += fixedRecord.getMoney();
                            } else if (recordType == 1 && fixedRecord instanceof FixedExpenseRecord) {
                                sum += fixedRecord.getMoney();
                            }
                        }
                    }
                }
            }
        }
        return sum;
    }

    public final void saveRecord(final AccountRecord record) {
        saveRecord(record, true);
    }

    /**
     * Looks up the existing row first, both to choose update or insert and to compare image ids.
     * Every save rewrites id, type, timestamp, money and comment.
     */
    public final void saveRecord(final AccountRecord record, final boolean sync) {
        final int record_type = getRecordType(record.getClass());
        final String id = record.getId();

        AccountRecord existingRecord = null;
        Cursor cursor = DbOpenHelper.getInstance().getWritableDatabase()
                .rawQuery("SELECT * FROM " + AccountRecordDao.TABLE_NAME + " WHERE " + "id" + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(id)), null);
        if (cursor.moveToFirst()) {
            existingRecord = readRecord(cursor);
        }
        cursor.close();

        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("record_type", record_type);
        values.put("timestamp", record.getTimestamp());
        values.put("money", record.getMoney());
        values.put("comment", record.getComment());
        if (1 == record_type) {
            ExpenseRecord expenseRecord = (ExpenseRecord) record;
            // The expense category must contain ">". The part before the first ">" goes to
            // category, and the part after it, up to any next ">", goes to category2.
            String[] categories = expenseRecord.getCategory().split(">");
            values.put("category", categories[0]);
            values.put("category2", categories[1]);
            values.put("member", expenseRecord.getMember());
            String imageId = expenseRecord.getImageId();
            ExpenseRecord existingExpenseRecord = (ExpenseRecord) existingRecord;
            // image_id is written, and a new image reported, only when it is non-null and differs
            // from the stored one. Otherwise an update leaves the stored column as it was.
            if (imageId != null && (existingExpenseRecord == null || !imageId.equals(existingExpenseRecord.getImageId()))) {
                values.put("image_id", imageId);
                if (sync) {
                    SyncManager.ACCOUNT_RECORD.newImage(id);
                }
            }
            // External id is written only when set, so an update without one keeps the stored
            // value.
            if (expenseRecord.getExternalId() != null) {
                values.put("external_id", expenseRecord.getExternalId().getId());
            }
        } else if (2 == record_type) {
            IncomeRecord incomeRecord = (IncomeRecord) record;
            values.put("member", incomeRecord.getMember());
            values.put("payer", incomeRecord.getPayer());
            values.put("category", incomeRecord.getCategory());
        } else if (3 == record_type) {
            TransferRecord transferRecord = (TransferRecord) record;
            values.put("category", transferRecord.getCategory());
        }
        // The earlier lookup decides between update and insert, and SyncManager receives update or
        // add to match.
        if (existingRecord != null) {
            DbOpenHelper.getInstance().getWritableDatabase().update(TABLE_NAME, values, "id=?", new String[]{id});
            if (sync) {
                SyncManager.ACCOUNT_RECORD.update(id);
            }
        } else {
            DbOpenHelper.getInstance().getWritableDatabase().insert(TABLE_NAME, null, values);
            if (sync) {
                SyncManager.ACCOUNT_RECORD.add(id);
            }
        }
    }
}
