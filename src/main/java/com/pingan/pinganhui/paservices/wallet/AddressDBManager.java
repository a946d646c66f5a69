package com.pingan.pinganhui.paservices.wallet;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 地址数据库 address2.sqlite，首次使用时由资源文件拷贝到应用数据库目录
 * 
 * */
public class AddressDBManager extends SQLiteOpenHelper {
	private Context context;
	public static int DATABASE_VERSION = 1;// 数据库版本
	public static String DATABASE_NAME = "address2.sqlite";// 数据库名称

	public AddressDBManager(Context ctx) {
		// The name and version go to SQLiteOpenHelper. onCreate creates no tables, so the schema
		// comes only from the copied resource file.
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = ctx;
	}

	public AddressDBManager(Context ctx, int dbversion) {
		super(ctx, DATABASE_NAME, null, dbversion);
		DATABASE_VERSION = dbversion;
		this.context = ctx;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * This runs when the stored version is lower than the one passed in. It only clears
	 * "isLoadAddress2" in the "address" preferences and leaves the tables alone.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 升级数据库版本后,重置加载标记
		SharedPreferences preferences = context.getSharedPreferences("address", 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isLoadAddress2", false);
		editor.commit();
	}

	/**
	 * 查询本地数据库是否存在,不存在拷贝进入本地目录
	 * 
	 * @param dbRid
	 *            sqlite库文件在资源中的 id
	 * @param packageName
	 *            当前使用的包名
	 * */
	public boolean writeDatabaseToSqlite(int dbRid, String packageName) {
		SharedPreferences sp = context.getSharedPreferences("address", 0);
		// The flag defaults to false, so the first call always tries the copy.
		boolean isLoadAddress2 = sp.getBoolean("isLoadAddress2", false);// 是否已经加載過
		if (!isLoadAddress2) {// 当前数据还未加载
			// 拷贝到 SQLiteOpenHelper 打开的同一个文件
			String stringFile = context.getDatabasePath(DATABASE_NAME).getAbsolutePath();
			// Cuts at the last '/': a path ending "/databases/address2.sqlite" gives a directory
			// ending "/databases".
			String stringFileDirectory = stringFile.substring(0,
					stringFile.lastIndexOf('/'));
			try {
				File fp = new File(stringFileDirectory);
				if (!fp.exists()) {
					fp.mkdirs();
				}
				fp = new File(stringFile);
				// While the flag is false an existing file is deleted first, so the resource is copied again.
				if (fp.exists()) {
					context.deleteDatabase(DATABASE_NAME);
				}
				if (!fp.exists()) {
					InputStream in = context.getResources()
							.openRawResource(dbRid);
					FileOutputStream out = new FileOutputStream(stringFile);
					byte[] buffer1 = new byte[10000];
					int left = 0;
					// read returns -1 at end of stream, and each write uses only the `left` bytes
					// actually read.
					while ((left = in.read(buffer1)) > 0) {
						out.write(buffer1, 0, left);
					}
					out.flush();
					out.close();
					in.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// An I/O failure returns false without setting the flag, so the next call tries
				// the copy again.
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			// The flag is saved only after the copy finished or the file already existed.
			SharedPreferences.Editor spEditor=sp.edit();
			spEditor.putBoolean("isLoadAddress2", true);
			spEditor.commit();
			isLoadAddress2=true;
		}
		return isLoadAddress2;
	}

}
