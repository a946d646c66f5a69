/*
 * Lists recurring records under three tabs: valid, all and expired. onResume reloads all three
 * lists from FixedRecordDao each time the screen comes back to the front, so records saved in
 * FixedPaymentAddOrEditActivity appear. refreshList then shows the list for selectedTab, or a
 * placeholder when that list is empty. Tab changes and item clicks go to listener classes that are
 * given this activity, and the add button opens the editor in create mode.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.adapter.PaymentAdapter;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.dao.FixedRecordDao;
import com.pingan.pinganhui.paservices.wacai.data.FixedRecord;
import com.pingan.pinganhui.paservices.wacai.view.TabSelectionView;

import java.util.List;

/**
 * 固定收支管理 Activity 用的布局文件是activity_fixedpayments_manager.xml
 */
public class FixedPaymentsManager extends BaseActivity {

	private ListView listView = null;
	private TextView emptyView = null;
	/**
	 * Created once and kept; refreshList only swaps its data.
	 */
	PaymentAdapter adapter = null;
	private List<FixedRecord> validRecords = null;
	private List<FixedRecord> expiredRecords = null;
	private List<FixedRecord> allRecords = null;
	// 0--代表的是有效; 1--代表全部; 2--代表过时
	int selectedTab = 0;

	@Override
	protected void process(Bundle savedInstanceState) {
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_fixedpayments_manager;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		((TextView) findViewById(R.id.topview_title)).setText("固定收支管理");
		TabSelectionView tabSelectionView = (TabSelectionView) findViewById(R.id.tabselectionview);
		tabSelectionView.setTabs(new int[] { R.string.tabselectionview_fixedpayments_valid,
				R.string.tabselectionview_fixedpayments_all, R.string.tabselectionview_fixedpayments_expired });
		tabSelectionView.setOnTabSelectionListener(new FixedPaymentsTabListener(this));
		listView = (ListView) this.findViewById(R.id.record_list);
		emptyView = (TextView) this.findViewById(R.id.empty_view);
		if (adapter == null) {
			adapter = new PaymentAdapter(this);
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FixedPaymentsItemClickListener(this));
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();

		this.findViewById(R.id.add).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.add:
			// No "fixedrecord" extra is passed, so the editor opens in create mode.
			startActivity(new Intent(this, FixedPaymentAddOrEditActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Feeds the adapter the list for selectedTab. A null or empty list, or a tab value other than
	 * 0–2, hides the list and shows the empty view; for an unknown tab the adapter keeps its old
	 * data.
	 */
	final void refreshList() {
		List<FixedRecord> records = null;
		// 0--代表的是有效; 1--代表全部; 2--代表过时
		if (selectedTab == 0) {
			records = validRecords;
			adapter.setDatas(validRecords);
		} else if (selectedTab == 1) {
			records = allRecords;
			adapter.setDatas(allRecords);
		} else if (selectedTab == 2) {
			records = expiredRecords;
			adapter.setDatas(expiredRecords);
		}
		if (records == null || records.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// All three lists are fetched together, so switching tabs later needs no further query.
		validRecords = FixedRecordDao.INSTANCE.getValidFixedRecords();
		expiredRecords = FixedRecordDao.INSTANCE.getExpiredFixedRecords();
		allRecords = FixedRecordDao.INSTANCE.getFixedRecords();
		refreshList();
	}
}
