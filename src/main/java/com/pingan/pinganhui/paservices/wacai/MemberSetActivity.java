/*
 * Lets the user choose the default member from the stored members. onResume reloads the members
 * from MemberDao each time the screen comes back. With no members it shows the first-add layout;
 * otherwise it attaches a MemberSetAdapter preselected with WacaiConfig.MEMBER_DEFAULT. Taps go to
 * MemberSetItemClickListener and the header OK button to MemberSetSaveListener.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.dao.MemberDao;
import com.pingan.pinganhui.paservices.wacai.data.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认成员设置界面
 * 
 */
public class MemberSetActivity extends BaseActivity {
	
	private ListView memberListView = null;
	
	MemberSetAdapter memberAdapter = null;
	
	List<Member> members = new ArrayList<Member>();
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.member_set;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		
	}
	
	@Override
	protected void initPageView() {
		super.initPageView();
		
		TextView titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText("默认成员设置");
		
		memberListView = (ListView) findViewById(R.id.member_listview);
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new MemberSetItemClickListener(this);
	
	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		
		memberListView.setOnItemClickListener(itemClickListener);
		
		findViewById(R.id.header_ok).setOnClickListener(new MemberSetSaveListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		members = MemberDao.INSTANCE.getMembers();
		// With no members the list gets no adapter; first_add_layout is only made visible here and
		// is not hidden again in this class.
		if (members == null || members.size() == 0) {
			findViewById(R.id.first_add_layout).setVisibility(View.VISIBLE);
		}else{
			if (memberAdapter == null) {
				memberAdapter = new MemberSetAdapter(this);
				// The preselection is read only when the adapter is first created; later resumes
				// just notify the existing adapter.
				memberAdapter.setSelectedName(WacaiConfig.MEMBER_DEFAULT.getValueAsString());
				memberListView.setAdapter(memberAdapter);
			}else{
				memberAdapter.notifyDataSetChanged();
			}
		}
	}
}
