/*
 * Shows the stored members and leads to adding a member or choosing the default one. The member
 * list is read from MemberDao in process and read again after a successful result.
 * refreshMemberList switches between the list and an empty-state view. Adding opens
 * CategoryMemberSetActivity with type MEMBER for a result. Choosing a default opens
 * MemberSetActivity, which is refused with a toast while there are no members.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.dao.MemberDao;
import com.pingan.pinganhui.paservices.wacai.data.Member;

import java.util.ArrayList;
import java.util.List;

public class MemberManagerActivity extends BaseActivity{
	
	public static final int MEMBER = 3;
	
	private ListView memberListView = null;
	
	private TextView emptyView = null;
	
	private MemberAdapter memberAdapter = null;
	
	List<Member> members = new ArrayList<Member>();
	
	private final int editRequestCode = 100;
	/**
	 * Request code for the add flow; onActivityResult does not check the request code, so any
	 * RESULT_OK result reloads the members.
	 */
	private final int addRequestCode = 101;
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.member_manager;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// refreshMemberList needs memberListView and emptyView, so this assumes initPageView has
		// already looked them up.
		members = MemberDao.INSTANCE.getMembers();
		refreshMemberList();
	}
	
	@Override
	protected void initPageView() {
		super.initPageView();
		
		TextView titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText("成员管理");
		
		memberListView = (ListView) findViewById(R.id.listview);

		emptyView = (TextView) findViewById(R.id.empty_view);
		
	}
	
	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		
		findViewById(R.id.setdefaultperson).setOnClickListener(this);
		findViewById(R.id.addperson).setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			members = MemberDao.INSTANCE.getMembers();
			// When exactly one member exists, for example right after the first one is added, that
			// member's name becomes the default.
			if(members.size() == 1){
				WacaiConfig.MEMBER_DEFAULT.saveValue(members.get(0).getName());
			}
			refreshMemberList();
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		switch (id) {
		case R.id.setdefaultperson:
			if(members == null || members.size() == 0){
				Toast.makeText(this, "无数据提供选择，请新增", Toast.LENGTH_SHORT).show();
			}else{
				startActivity(new Intent(MemberManagerActivity.this, MemberSetActivity.class));	
			}
			break;
		case R.id.addperson:
			startActivityForResult(new Intent(this, CategoryMemberSetActivity.class)
					.putExtra("typeKey", MEMBER)
					.putExtra("name", "新增成员"), addRequestCode);
			break;
		default:
			break;
		}
	}
	
	View.OnClickListener clickListener = new MemberManagerClickListener(this);
	
	final void refreshMemberList(){
		// A null list and an empty list both count as empty. The adapter is created and attached
		// once; later refreshes only notify it.
		if(members == null || members.size() == 0){
			memberListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}else{
			memberListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			if(memberAdapter == null){
				memberAdapter = new MemberAdapter(this);
				memberListView.setAdapter(memberAdapter);
			}else{
				memberAdapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
