/*
 * Lists every Cycle value for the user to pick one. The adapter is built with this activity when
 * the fields are initialised, attached in initPageView, and the item click listener, which also
 * receives this activity, is attached in initPageViewListener.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.data.Cycle;

public class SelectCycleActivity extends BaseActivity {
	private ListView listView = null;
	private TextView titleView = null;

	/**
	 * Cycle.values() returns the constants in declaration order, so list rows follow that order.
	 */
	Cycle[] cycles = Cycle.values();
	BaseAdapter adapter = new CycleAdapter(this);
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.wacai_activity_cycle;
	}
	
	@Override
	protected void initPageView() {
		super.initPageView();
		TextView title = (TextView) findViewById(R.id.base_title_text_id);
		title.setText("选择周期");
		
		listView = (ListView) findViewById(R.id.wacai_cycle_list_id);
		titleView = (TextView) findViewById(R.id.wacai_cycle_text_title_id);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		listView.setOnItemClickListener(new CycleItemClickListener(this));
	}

	@Override
	protected void process(Bundle savedInstanceState) {
	}

}
