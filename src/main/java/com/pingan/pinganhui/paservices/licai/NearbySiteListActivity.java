/*
 * Lists nearby sites nearest first. It uses the shared MyApplication.geoPointList, which the map
 * search fills, and the user's coordinates passed in the intent. The item click listener is
 * attached only if initPageView has already created listView.
 */
package com.pingan.pinganhui.paservices.licai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.adapter.NearbySiteListAdapter;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.common.MyApplication;

import java.util.Collections;

/**
 * 理财中列表显示网点
 *
 */
public class NearbySiteListActivity extends BaseActivity {
	

	private NearbySiteListAdapter adapter = null;
	private ListView listView = null;
	/**
	 * Degrees from the intent, 0 when missing. NearbySiteListItemClickListener reads them and
	 * passes them on to the route screen.
	 */
	public double myLatitude = 0,myLongitude = 0;

	@Override
	protected int initPageLayoutID() {
		return R.layout.aty_nearby_site_list_layout;
	}

	@Override
	protected void initPageView() {
		((TextView)findViewById(R.id.titlt_tv_id)).setText(getString(R.string.nearby_site));
		Intent intent  = this.getIntent();
		if(intent != null){
			
		myLatitude  = intent.getDoubleExtra("myLatitude", 0);
			
		myLongitude = intent.getDoubleExtra("myLongitude", 0);
		
		if(MyApplication.geoPointList != null && MyApplication.geoPointList.size() > 0){//按距离排序后显示网点列表
			// The sort reorders the shared list in place. Row positions in the adapter therefore
			// match the indices NearbySiteListItemClickListener reads from that same list.
			Collections.sort(MyApplication.geoPointList, new NearbySiteDistanceComparator(this));
			adapter  = new NearbySiteListAdapter(this, MyApplication.geoPointList);
			listView = (ListView)this.findViewById(R.id.nearby_site_listview);
			listView.setAdapter(adapter);
		}
		else{
			// With no sites, the empty-state view is shown and listView stays null, so no item
			// listener is set.
			findViewById(R.id.nearby_site_no_data).setVisibility(View.VISIBLE);
		}
		}
	}

	@Override
	protected void initPageViewListener() {
		//返回按钮
		findViewById(R.id.back_relativelayout_id).setOnClickListener(new NearbySiteListCloseListener(this));
		if(listView != null){
			listView.setOnItemClickListener(new NearbySiteListItemClickListener(this));
		}
	}


	@Override
	protected void process(Bundle arg0) {
	}
	
}
