/*
 * Lets the user pick one member or several, in a single-selection tab or a multi-selection tab.
 * process splits the comma-separated "selectedMember" extra into the selection lists, chooses the
 * starting tab, shows the matching add layout and sets up the tabs. Click listeners that receive
 * this activity are attached in initPageViewListener. New members are entered through
 * EditTextActivity via startAddMember, and onActivityResult either returns the picked member as
 * the "member" extra or reloads the names. When exactly one member exists after either reply, its
 * name is saved as WacaiConfig.MEMBER_DEFAULT.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.dao.MemberDao;
import com.pingan.pinganhui.paservices.wacai.data.Member;
import com.pingan.pinganhui.paservices.wacai.view.TabSelectionView;

import java.util.ArrayList;
import java.util.List;

public class SelectMemberActivity extends BaseActivity {

	private final int firstTab = 0;
	private final int secondTab = 1;
	
	int selectedTab = firstTab;

	/**
	 * onActivityResult tells the pick flow (1) from the add flow (2) by these codes.
	 */
	private final int pickRequestCode = 1;
	private final int addRequestCode = 2;

	public static final int ACTIVITY_ADD_MEMBER = 5;

	List<String> memberNames = null;
	MemberAdapter2 memberAdapter = null;
	private ListView memberList = null;

	private String[] selectedMemberArray = null;
	List<String> singleSelection = new ArrayList<String>();
	List<String> multiSelection = new ArrayList<String>();
	/**
	 * Points at singleSelection or multiSelection itself, so changes through it reach that list.
	 */
	List<String> selectedMembers = null;

	void showSingleMode() {
		findViewById(R.id.addSingleMemberLayout).setVisibility(View.VISIBLE);
		findViewById(R.id.addMoreMemberLayout).setVisibility(View.GONE);
	}

	void showMultiMode() {
		findViewById(R.id.addSingleMemberLayout).setVisibility(View.GONE);
		findViewById(R.id.addMoreMemberLayout).setVisibility(View.VISIBLE);
	}

	/**
	 * The reply is routed by the given request code, while the "from" extra carries
	 * ACTIVITY_ADD_MEMBER to EditTextActivity.
	 */
	void startAddMember(int requestCode) {
		Intent intent = new Intent(this, EditTextActivity.class);
		intent.putExtra("from", ACTIVITY_ADD_MEMBER);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.wacai_activity_member;
	}

	@Override
	protected void initPageView() {
		TextView title = (TextView) findViewById(R.id.base_title_text_id);
		title.setText("理财记账");

		memberList = (ListView) findViewById(R.id.wacai_member_list);

		memberAdapter = new MemberAdapter2(this);
		memberList.setAdapter(memberAdapter);
	}

	@Override
	protected void process(Bundle savedInstanceState) {

		Intent intent = getIntent();
		if (intent != null) {

			String member = intent.getStringExtra("selectedMember");

			if (!TextUtils.isEmpty(member)) {
				selectedMemberArray = member.split(",");

				// several members preselected: open the multi-selection tab
				if (selectedMemberArray.length > 1) {
					selectedTab = secondTab;

					for (int i = 0; i < selectedMemberArray.length; i++) {	
						if(multiSelection != null){
							multiSelection.add(selectedMemberArray[i]);
						}
					}
					
					selectedMembers = multiSelection;
				} else {
					// A single name goes into both lists, so switching to the multi tab keeps it
					// selected.
					selectedTab = firstTab;

					for (int i = 0; i < selectedMemberArray.length; i++) {
						if (singleSelection != null) {
							singleSelection.add(selectedMemberArray[i]);	
						}
						if (multiSelection != null) {
							multiSelection.add(selectedMemberArray[i]);
						}
					}

					selectedMembers = singleSelection;
				}

				// Names are loaded only when a preselection was passed; otherwise memberNames
				// stays null here.
				memberNames = MemberDao.INSTANCE.getMemberNames();
			}
		}

		// Shows the add layout that matches the tab chosen above.
		if (selectedTab == firstTab) {
			showSingleMode();
		} else if (selectedTab == secondTab) {
			showMultiMode();
		}

		TabSelectionView tabs = (TabSelectionView) findViewById(R.id.tab_id);
		tabs.setTabs(new int[] { R.string.wacai_member1, R.string.wacai_member2 });
		tabs.setOnTabSelectionListener(new MemberTabListener(this));
		// Sets the starting tab after the listener is attached.
		tabs.setTab(selectedTab);
	}

	@Override
	protected void initPageViewListener() {
		memberList.setOnItemClickListener(new MemberItemClickListener(this));
		findViewById(R.id.wacai_member_single_add_container).setOnClickListener(
				new MemberTypeClickListener(this));
		findViewById(R.id.wacai_member_multi_add_container).setOnClickListener(
				new MemberTypeClickListener2(this));

		findViewById(R.id.wacai_member_multi_checkall_checkbox).setOnClickListener(
				new SelectAllMembersListener(this));
		findViewById(R.id.wacai_member_multi_checkall_button).setOnClickListener(
				new ConfirmMembersListener(this));
		findViewById(R.id.base_cancel_text_id).setOnClickListener(
				new CancelClickListener(this));
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (data != null) {
			String result = data.getStringExtra("result");
			if (requestCode == pickRequestCode) {
				// With exactly one member, that member's name becomes the stored default before
				// the pick is returned.
				if(MemberDao.INSTANCE.getMembers().size()==1){
					WacaiConfig.MEMBER_DEFAULT.saveValue(((Member) MemberDao.INSTANCE.getMembers().get(0)).getName());
				}
				Intent intent = new Intent();
				intent.putExtra("member", result);
				setResult(RESULT_OK, intent);
				finish();
			} else if (requestCode == addRequestCode) {
				if(MemberDao.INSTANCE.getMembers().size()==1){
					WacaiConfig.MEMBER_DEFAULT.saveValue(((Member) MemberDao.INSTANCE.getMembers().get(0)).getName());
				}
				// The names are reloaded before notifyDataSetChanged, so the list sees the added
				// member.
				memberNames = MemberDao.INSTANCE.getMemberNames();
				memberAdapter.notifyDataSetChanged();
			}
		}
	}
}
