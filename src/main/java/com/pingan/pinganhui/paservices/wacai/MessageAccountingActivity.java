/*
 * Turns bank text messages into accounting entries. process shows a loading dialog and starts
 * MessageAccountingLoadTask on a new thread. loadSmsRecords reads new inbox messages, saves those
 * whose sender parseUserResponse maps to a bank, and returns every stored record, not just new
 * ones. startAccounting opens AccountingActivity with a type and amount. When that screen returns
 * data, selectedRecord is dropped from the list and the database.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.dao.SmsInfoRecordDao;
import com.pingan.pinganhui.paservices.wacai.data.SmsInfoRecord;
import com.pingan.pinganhui.paservices.wacai.util.ParseSmsUtil.MoneyEntry;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageAccountingActivity extends BaseActivity {
	
	public static final int ACTIVITY_TYPE = 1;
	
	List<SmsInfoRecord>smsRecords = null;
	SmsRecordAdapter smsAdapter = null;
	
	private ListView smsListView = null;
	
	/**
	 * Final with constant initializers, so both codes can serve as case labels in
	 * onActivityResult.
	 */
	private final int addRequestCode = 1;
	private final int deleteRequestCode = 2;
	
	SmsInfoRecord selectedRecord = null;
	
	/**
	 * Maps a sender address to a bank name using the JSON array in the wacai_sms_sub_num_array
	 * string. Each element holds a bank_name and a bank_num array of objects with sub_num. The
	 * first sub_num equal to the whole address wins. A null address, no match or a JSONException
	 * gives null. optString returns an empty string rather than null for a missing key, so a
	 * matched entry without bank_name yields an empty string.
	 */
	final String parseUserResponse(String orginResponse){
		String jsonString;
		if(orginResponse == null) {
			jsonString = null;
		} else {
			jsonString = orginResponse;

			try {
				String userNumber = null;
				
				JSONArray jsonAllType = new JSONArray(getString(R.string.wacai_sms_sub_num_array));
				for(int i = 0, alltypelen = jsonAllType.length(); i < alltypelen; i++) {
					JSONObject obj_allType = (JSONObject)jsonAllType.get(i);
					
					JSONArray jsonBankNumArr = obj_allType.optJSONArray("bank_num");
					for(int numIndex = 0; numIndex < jsonBankNumArr.length(); numIndex++) {
						JSONObject bankNumObj = (JSONObject)jsonBankNumArr.get(numIndex);
						userNumber = bankNumObj.optString("sub_num");
						if(jsonString.equals(userNumber)) {
							userNumber = obj_allType.optString("bank_name");
							if(userNumber != null) {
								return userNumber;
							}
						}
					}
				}
				return null;
			} catch(JSONException e) {
				e.printStackTrace();
			}
			jsonString = null;
		}
		return jsonString;	
	}
	
	// 根据短信中的交易类型和金额打开记账页面
	static void startAccounting(MessageAccountingActivity activity, String type, String money) {
		int accountingType = -1;
		// When both are null, an empty entry screen opens with type -1 and the no_money flag.
		// Otherwise 支付, 扣, 交易 and 消费 give type 0, 发 gives 1, 转 gives 2, and any other keyword
		// keeps -1. Both branches use deleteRequestCode.
		if (type == null && money == null) {
			Intent intent = new Intent(activity, AccountingActivity.class);
			intent.putExtra("accounting_type", -1);
			intent.putExtra("no_money", true);
			activity.startActivityForResult(intent, activity.deleteRequestCode);
		} else {
			if (!type.equals("支付") && !type.equals("扣") && !type.equals("交易")
					&& !type.equals("消费")) {
				if (type.equals("发")) {
					accountingType = 1;
				} else if (type.equals("转")) {
					accountingType = 2;
				}
			} else {
				accountingType = 0;
			}
			Intent intent = new Intent(activity, AccountingActivity.class);
			intent.putExtra("accounting_type", accountingType);
			intent.putExtra("accounting_money", money);
			intent.putExtra("from", 1);
			activity.startActivityForResult(intent, activity.deleteRequestCode);
		}
	}
	
	// 读取上次记录时间之后的收件箱短信，保存能识别银行的短信并返回全部记录
	static List<SmsInfoRecord> loadSmsRecords(MessageAccountingActivity activity) {
		SharedPreferences preferences = activity.getSharedPreferences("latestSmsTimestamp", MODE_PRIVATE);
		// The stored timestamp is a watermark: only messages strictly newer than it are queried,
		// newest first. With no stored value it is 0, so the whole inbox is read.
		long latestTimestamp = preferences.getLong("timestamp", 0L);
		String[] projection = {"_id", "address", "body", "date"};
		Cursor cursor = activity.managedQuery(Uri.parse("content://sms/inbox"), projection, "date>?",
				new String[]{String.valueOf(latestTimestamp)}, "date desc");
		int idIndex = cursor.getColumnIndex("_id");
		int addressIndex = cursor.getColumnIndex("address");
		int bodyIndex = cursor.getColumnIndex("body");
		int dateIndex = cursor.getColumnIndex("date");
		if (cursor.moveToFirst()) {
			// Rows are sorted by date descending, so the first row holds the newest date and
			// becomes the next watermark before any row is examined. For example, stored 1000 and
			// messages at 1500 and 1200 move it to 1500. Those two messages are never read again,
			// including any from unrecognised senders.
			preferences.edit().putLong("timestamp", cursor.getLong(dateIndex)).commit();
			do {
				String bankName = activity.parseUserResponse(cursor.getString(addressIndex));
				// Only messages whose sender maps to a bank are saved, and the record's address
				// holds the bank name, not the sender number.
				if (bankName != null) {
					SmsInfoRecord record = new SmsInfoRecord();
					record.setId(cursor.getString(idIndex));
					record.setTimeStamp(cursor.getLong(dateIndex));
					record.setAddress(bankName);
					record.setBody(cursor.getString(bodyIndex));
					SmsInfoRecordDao.INSTANCE.saveRecord(record);
				}
			} while (cursor.moveToNext());
		}
		return SmsInfoRecordDao.INSTANCE.getSmsRecords();
	}
	
	// 显示短信金额选择浮层
	static void showMoneyEntryPopup(MessageAccountingActivity activity) {
		activity.findViewById(R.id.moneyListTotal).setVisibility(View.VISIBLE);
		ListView entryListView = (ListView) activity.findViewById(R.id.moneylistView);
		entryListView.setAdapter(new MoneyEntryAdapter(activity));
		entryListView.setOnItemClickListener(new MessageAccountingMoneyItemClickListener(activity));
		activity.findViewById(R.id.moneyListTotal).setOnTouchListener(new MessageAccountingTouchListener(activity));
		activity.findViewById(R.id.moneyListLayout).setOnTouchListener(new ConsumeTouchListener2(activity));
	}
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.sms_accounting;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// new Handler() binds to the looper of the thread running process, and it is assigned
		// before the loading thread starts.
		handler = new Handler();
		
		dialogTools.showModelessLoadingDialog();
		new Thread(new MessageAccountingLoadTask(this)).start();
	}
	
	@Override
	protected void initPageView() {
		super.initPageView();
		
		TextView titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText("短信记账");
		
		smsListView = (ListView) findViewById(R.id.sms_listview);
		
		smsAdapter = new SmsRecordAdapter(this);
		smsListView.setAdapter(smsAdapter);
	}
	@Override
	public void onBackPressed() {
		if (findViewById(R.id.moneyListTotal).getVisibility() == View.VISIBLE) {
			findViewById(R.id.moneyListTotal).setVisibility(View.GONE);
		}else {
			finish();
		}
	}
	
	@Override
	protected void initPageViewListener() {
		isHaveLoginPopup=false;
		super.initPageViewListener();
		
		findViewById(R.id.header_add).setOnClickListener(this);
		
		smsListView.setOnItemClickListener(new MessageAccountingItemClickListener(this));
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is not checked; any returned Intent runs the case for its request code.
		if(data != null){
			switch (requestCode) {
			case addRequestCode:
				smsRecords = SmsInfoRecordDao.INSTANCE.getSmsRecords();
				if(smsRecords != null && smsRecords.size() > 0){
					//隐藏没有短信记录空提示
					findViewById(R.id.emptyText).setVisibility(View.GONE);
				}
				smsAdapter.notifyDataSetChanged();
				break;
			case deleteRequestCode:
				if (findViewById(R.id.moneyListLayout).getVisibility() == View.VISIBLE) {
					findViewById(R.id.moneyListLayout).setVisibility(View.GONE);
				}
				
				// The in-memory list and the adapter are updated before the database delete; the
				// empty hint reappears when the last record goes.
				smsRecords.remove(selectedRecord);
				if (smsRecords.size() == 0) {
					//显示没有短信记录空提示
					findViewById(R.id.emptyText).setVisibility(View.VISIBLE);
				}
				smsAdapter.notifyDataSetChanged();
				
				//从数据库里，删除指定对象
				SmsInfoRecordDao.INSTANCE.deleteRecord(selectedRecord);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		
		switch (id) {
		case R.id.header_add:
			startActivityForResult(new Intent(this, AddMsgActivity.class), addRequestCode);
			break;

		default:
			break;
		}
	}
	
	Handler handler = null;
	
	List<MoneyEntry> moneyEntries = null;
	
}
