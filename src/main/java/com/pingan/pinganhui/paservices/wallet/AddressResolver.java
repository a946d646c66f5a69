/*
 * Reads province, city and district rows from the address database opened through AddressDBManager
 * and turns each row into an AddressDBBean with an id and a name. One shared instance is kept in a
 * static field, and getAddressList picks the table, its two columns and the parent filter from
 * type, runs the query, and closes the cursor and the database before returning.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pingan.pinganhui.bean.AddressDBBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析并封装地区信息
 * 
 * */
public final class AddressResolver {

	private static AddressResolver instance;

	private Context context;

	private AddressDBManager dbManager;

	private String tableName = "address";

	private String selection = null;

	private List<AddressDBBean> addressList;

	private AddressDBBean currentAddress;

	private Cursor cursor = null;

	private AddressResolver(Context context) {
		this.context = context;
		dbManager = new AddressDBManager(context);
		addressList = new ArrayList<AddressDBBean>();
	}

	/**
	 * 获取本类的实例化对象
	 * 
	 * @param context
	 *            实力化需要的Activity/Service上下文参数
	 * */
	public static AddressResolver getInstance(Context context) {
		if (instance == null) {
			// The context from the first call is kept for the life of the instance; contexts
			// passed later are ignored.
			instance = new AddressResolver(context);
		}
		return instance;
	}

	/**
	 * 返回封装了Address参数的列表
	 * 
	 * @param parentId
	 *            父节点id 获取市时为省id 获取区时为市id
	 * @param type
	 *            类型 1：省 2：市 3：区
	 * */
	public final synchronized List<AddressDBBean> getAddressList(String parentId,
			int type) {
		// The same list object is cleared and refilled on every call, so a list returned earlier
		// changes when the method runs again.
		addressList.clear();
		String[] columns = null;// 查询的列
		String[] selectionArgs = null;
		String tableName = "";// 查询的表名
		SQLiteDatabase db = dbManager.getReadableDatabase();
		String idSign[][] = { { "ProSort", "ProName" },
				{ "CitySort", "CityName" }, { "ZoneID", "ZoneName" } };
		String tabSign[] = { "T_Province", "T_City", "T_Zone" };
		// For example type 2 with parentId p queries T_City for CitySort and CityName where ProID
		// equals p; a type other than 1 to 3 leaves tableName empty, the query throws, the
		// exception is caught and an empty list is returned.
		if (type == 1) {
			tableName = tabSign[0];
			columns = idSign[0];
			selection = null;
		} else if (type == 2) {
			selection = "ProID=?";
			selectionArgs = new String[] { parentId };
			tableName = tabSign[1];
			columns = idSign[1];
		} else if (type == 3) {
			tableName = tabSign[2];
			columns = idSign[2];
			selection = "CityID=?";
			selectionArgs = new String[] { parentId };
		}
		try {
			cursor = db.query(tableName, columns, selection, selectionArgs, null, null,
					null);
			while (cursor.moveToNext()) {
				currentAddress = new AddressDBBean();
				// Indexes 0 and 1 follow the order of columns, so the first chosen column becomes
				// id and the second becomes name.
				currentAddress.id = cursor.getString(0);
				currentAddress.name = cursor.getString(1);
				addressList.add(currentAddress);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return addressList;
	}

}
