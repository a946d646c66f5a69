/*
 * Creates and upgrades the app's SQLite file pinganhui.db at schema version 1, with three tables
 * for account entries, SMS messages and fixed recurring entries. Each table pairs an integer _id
 * primary key with a unique text id. An upgrade drops all three tables and builds them again, so
 * stored rows are lost.
 */
package com.pingan.pinganhui.paservices.wacai.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {

	public DbOpenHelper(Context context) {
		super(context, "pinganhui.db", null, 1);
	}

	/**
	 * DbOpenHelperHolder loads on first access, so the shared helper is built lazily on the first
	 * call.
	 */
	public static DbOpenHelper getInstance() {
		return DbOpenHelperHolder.instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE account_record (_id INTEGER PRIMARY KEY,id TEXT UNIQUE,record_type INTEGER,timestamp INTEGER,money INTEGER,comment TEXT,category TEXT,member TEXT,image_id TEXT,external_id TEXT,payer TEXT,category2 TEXT);");
		db.execSQL("CREATE TABLE sms_record (_id INTEGER PRIMARY KEY,id TEXT UNIQUE,address TEXT,timestamp INTEGER,body TEXT);");
		db.execSQL("CREATE TABLE fixed_record (_id INTEGER PRIMARY KEY,id TEXT UNIQUE,record_type INTEGER,name TEXT,cycle TEXT,range_start INTEGER,range_end INTEGER,money INTEGER,category TEXT,member TEXT,effective_start INTEGER,effective_end INTEGER,payer TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS account_record");
		db.execSQL("DROP TABLE IF EXISTS sms_record");
		db.execSQL("DROP TABLE IF EXISTS fixed_record");
		onCreate(db);
	}
}
