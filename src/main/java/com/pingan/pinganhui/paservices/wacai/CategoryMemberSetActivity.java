/*
 * One form for adding or renaming a top-level category, a subcategory or a member, with the mode
 * chosen only by intent extras. A non-null "parentCategory" selects the category-tree path,
 * "isEditable" selects rename over add, and "isParent" says whether the parent itself or
 * "subCategory" is being renamed. Without a parent, typeKey 3 means members and INCOME or EXPANSE
 * means a new top-level category. Each save mutates through the DAO, calls saveData, then
 * SyncService.trySync, then setResult and finish. Failed checks stop before finish, so the form
 * stays open for another try.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.dao.AccountCategoryDao;
import com.pingan.pinganhui.paservices.wacai.dao.MemberDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;
import com.pingan.pinganhui.paservices.wacai.data.Member;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;
import com.pingan.pinganhui.paservices.wacai.util.IdGenerator;

/**
 * 用于类别和成员的新增和修改
 */
public class CategoryMemberSetActivity extends BaseActivity {

	private EditText nameEdit = null;
	private Button confirmButton = null;

	/**
	 * -1 marks a missing "typeKey" extra. The confirm handler ignores the tap when this is -1 and
	 * no parent category was passed.
	 */
	private int typeKey = -1;
	private String title = "";
	private boolean isParent = false;
	private boolean isEditable = false;
	
	private AccountCategory parentCategory = null;
	private AccountCategory subCategory = null;
	private Member member = null;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_categoryaddset;
	}

	@Override
	protected void initPageView() {
		super.initPageView();

		Intent intent = getIntent();
		typeKey = intent.getIntExtra("typeKey", -1);
		title = intent.getStringExtra("name");
		isParent = intent.getBooleanExtra("isParent", false);
		isEditable = intent.getBooleanExtra("isEditable", false);
		member = (Member) intent.getSerializableExtra("member");
		parentCategory = (AccountCategory) intent
				.getSerializableExtra("parentCategory");
		subCategory = (AccountCategory) intent
				.getSerializableExtra("subCategory");
		
		((TextView) findViewById(R.id.tv_title)).setText(title);

		nameEdit = (EditText) findViewById(R.id.edittext_name);
		confirmButton = (Button) findViewById(R.id.button_confirm);

		// When prefilling in edit mode, the parent name wins when isParent is set, the subcategory
		// name when it is not, and the member name only if neither category matched.
		if (isEditable) {
			if(isParent && parentCategory != null){
				nameEdit.setText(parentCategory.getName());
			}else if(!isParent && subCategory != null){
				nameEdit.setText(subCategory.getName());
			}else if(member != null){
				nameEdit.setText(member.getName());
			}
			confirmButton.setText("保存");
			confirmButton.setBackgroundResource(R.drawable.btn_primary_normal);
		} else {
			confirmButton.setText("新增");
			confirmButton.setBackgroundResource(R.drawable.btn_confirm_normal);
		}
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_confirm:
			// Input is trimmed, so a name of only spaces counts as empty and shows the prompt
			// without saving.
			String name = nameEdit.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(this, "请输入名称!", Toast.LENGTH_SHORT).show();
				break;
			}

			// With no type and no parent there is nothing to save. The break skips finish, so the
			// screen simply stays open.
			if (typeKey == -1 && parentCategory == null) {
				break;
			}
			if (parentCategory != null) {
				if (isEditable) {
					// Renaming a top-level category checks and saves through the expense lists
					// only.
					if(isParent){
						// If the name is unchanged, nothing is saved and no result is set. The
						// finish below still runs, so the caller gets the default cancelled
						// result.
						if (!parentCategory.getName().equals(name)) {
							if(AccountCategoryDao.INSTANCE.isExpenseNameExist(name)){
								Toast.makeText(this, "该类别已存在!", Toast.LENGTH_SHORT).show();
								break;
							}
							parentCategory.setName(name);
							AccountCategoryDao.INSTANCE.saveExpense(parentCategory);
							AccountCategoryDao.INSTANCE.saveData();
							SyncService.trySync(CategoryMemberSetActivity.this);
							setResult(RESULT_OK,
									new Intent().putExtra("category", parentCategory));
						}
					}else{
						// Renaming a subcategory also re-adds it to the parent. The returned
						// "category" extra is the parent, and EditCategoryActivity reloads its
						// sublist from that.
						if (!subCategory.getName().equals(name)) {
							if(parentCategory.isSubCategoryNameExist(name)){
								Toast.makeText(this, "该子类已存在!", Toast.LENGTH_SHORT).show();
								break;
							}
							subCategory.setName(name);
							AccountCategoryDao.INSTANCE.saveExpense(subCategory);
							parentCategory.addSubCategory(subCategory);
							AccountCategoryDao.INSTANCE.saveData();
							SyncService.trySync(CategoryMemberSetActivity.this);
							setResult(RESULT_OK,
									new Intent().putExtra("category", parentCategory));
						}
					}
				} else {
					// Adding a subcategory: the name must be unique within this parent. The new
					// entry gets a fresh id and stores the parent's id as its link.
					if(parentCategory.isSubCategoryNameExist(name)){
						Toast.makeText(this, "该子类已存在!", Toast.LENGTH_SHORT).show();
						break;
					}
					String idStr = IdGenerator.create();
					// This local shadows the subCategory field, which stays null in add mode.
					AccountCategory subCategory = new AccountCategory(idStr,
							name, parentCategory.getId());
					parentCategory.addSubCategory(subCategory);
					AccountCategoryDao.INSTANCE.saveExpense(subCategory);
					AccountCategoryDao.INSTANCE.saveData();
					SyncService.trySync(CategoryMemberSetActivity.this);
					setResult(RESULT_OK,
							new Intent().putExtra("category", parentCategory));
				}
			} else {
				
				// 3 means the member list
				if(typeKey == 3){
					// Members are renamed by their old name through MemberDao. The Member object
					// itself is not changed here.
					if(isEditable){
						if (!member.getName().equals(name)) {
							if(MemberDao.INSTANCE.isMemberNameExist(name)){
								Toast.makeText(this, "该成员已存在!", Toast.LENGTH_SHORT).show();
								break;
							}
							String defaultMember = WacaiConfig.MEMBER_DEFAULT.getValueAsString();
							// If the renamed member is the configured default member, the default
							// is rewritten to the new name so it still matches a member.
							if(member.getName().equals(defaultMember)){
								WacaiConfig.MEMBER_DEFAULT.saveValue(name);
							}
							MemberDao.INSTANCE.rename(member.getName(), name);
							MemberDao.INSTANCE.saveData();
							SyncService.trySync(CategoryMemberSetActivity.this);
							setResult(RESULT_OK);
						}
					}else{
						if(MemberDao.INSTANCE.isMemberNameExist(name)){
							Toast.makeText(this, "该成员已存在!", Toast.LENGTH_SHORT).show();
							break;
						}
						MemberDao.INSTANCE.saveMember(new Member(IdGenerator.create(), name));
						MemberDao.INSTANCE.saveData();
						SyncService.trySync(CategoryMemberSetActivity.this);
						setResult(RESULT_OK);
					}
				}else{
					// New user categories are marked not default. If typeKey is neither INCOME nor
					// EXPANSE, nothing is added, but the save, sync and RESULT_OK below still run.
					if (typeKey == CategoryManagerActivity.INCOME) {
						if(AccountCategoryDao.INSTANCE.isIncomeNameExist(name)){
							Toast.makeText(this, "该类别已存在!", Toast.LENGTH_SHORT).show();
							break;
						}
						String idStr = IdGenerator.create();
						AccountCategory category = new AccountCategory(idStr,
								name);
						category.setDefaultCategory(false);
						AccountCategoryDao.INSTANCE.saveIncome(category);
					} else if (typeKey == CategoryManagerActivity.EXPANSE) {
						if(AccountCategoryDao.INSTANCE.isExpenseNameExist(name)){
							Toast.makeText(this, "该类别已存在!", Toast.LENGTH_SHORT).show();
							break;
						}
						String idStr = IdGenerator.create();
						AccountCategory category = new AccountCategory(idStr,
								name);
						category.setDefaultCategory(false);
						AccountCategoryDao.INSTANCE.saveExpense(category);
					}
					AccountCategoryDao.INSTANCE.saveData();
					SyncService.trySync(CategoryMemberSetActivity.this);
					setResult(RESULT_OK);
				}
			}
			// Reached only when no validation check broke out earlier, so every successful save or
			// unchanged edit closes the form.
			finish();
			break;
		}
	}

	@Override
	protected void process(Bundle savedInstanceState) {

	}

}
