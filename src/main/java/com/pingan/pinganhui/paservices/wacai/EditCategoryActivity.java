/*
 * Edits one top-level category, looked up by the "categoryId" extra in the income or expense lists
 * according to "typeKey". Expense categories show their subcategory list with delete and add
 * controls; income categories hide both the list and the add button. The name field cannot be
 * typed into; a tap on it opens renaming through EditParentNameClickListener. Child screens return
 * an updated "category" extra, and onActivityResult uses the request code to choose whether to
 * refresh the sublist or the name.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.adapter.CategoryAdapter;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.dao.AccountCategoryDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;

import java.util.ArrayList;
import java.util.List;

public class EditCategoryActivity extends BaseActivity {

	/**
	 * Request codes handled in onActivityResult. 102 and 104 reload the subcategory list, while
	 * 103 only refreshes the shown name.
	 */
	private final int requestAddSub = 102;
	private final int requestEditName = 103;
	private final int requestSubUpdate = 104;
	
	private ListView listView = null;
	private TextView emptyView = null;
	CategoryAdapter adapter = null;
	List<AccountCategory> subCategories = new ArrayList<AccountCategory>();
	private EditText nameEdit = null;
	private Button addButton = null;
	private Button deleteButton = null;
	AccountCategory category = null;
	int typeKey;

	private View.OnClickListener adapterListener = new CategoryDeleteClickListener(
			this);
	private View.OnClickListener deleteListener = new RecordDeleteClickListener(this);



	/**
	 * The adapter receives new data only in the non-empty case; an empty list just swaps the list
	 * for the empty-state text.
	 */
	final void refreshList() {
		if (subCategories == null || subCategories.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			adapter.setDatas(subCategories);
		}
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_category_edit;
	}

	@Override
	protected void initPageView() {
		super.initPageView();

		Intent intent = getIntent();
		String idStr = intent.getStringExtra("categoryId");
		// Defaults to EXPANSE when the extra is missing, so such a launch edits an expense
		// category.
		typeKey = intent.getIntExtra("typeKey",
				CategoryManagerActivity.EXPANSE);
		nameEdit = (EditText) findViewById(R.id.edittext_name);
		addButton = (Button) findViewById(R.id.button_addsubcategory);
		deleteButton = (Button) findViewById(R.id.button_delete);
		listView = (ListView) findViewById(R.id.subcategory_list);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		if (typeKey == CategoryManagerActivity.EXPANSE) {
			category = AccountCategoryDao.INSTANCE.getExpenseCategory(idStr);
			((TextView) findViewById(R.id.tv_title)).setText("编辑支出大类");
			// The adapter is given the category's own subcategory list, so its contents follow
			// that category object.
			subCategories = category.getSubCateGories();
			adapter = new CategoryAdapter(this, subCategories);
			adapter.setSub(true);
			adapter.setListener(adapterListener);
			listView.setAdapter(adapter);
		} else if (typeKey == CategoryManagerActivity.INCOME) {
			category = AccountCategoryDao.INSTANCE.getIncomeCategory(idStr);
			((TextView) findViewById(R.id.tv_title)).setText("编辑收入大类");
			addButton.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		}
		// Built-in categories get a disabled name field. A disabled view delivers no clicks, so
		// the rename listener never fires for them.
		if (category.isDefaultCategory()) {
			nameEdit.setEnabled(false);
		}
		// TYPE_NULL stops keyboard input; the visible text changes only through the rename
		// screen's result.
		nameEdit.setInputType(InputType.TYPE_NULL);
		nameEdit.setText(category.getName());
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		nameEdit.setOnClickListener(new EditParentNameClickListener(this));
		deleteButton.setOnClickListener(deleteListener);
		addButton.setOnClickListener(new AddSubCategoryClickListener(this));
		listView.setOnItemClickListener(new SubCategoryItemClickListener(this));
	}

	@Override
	protected void process(Bundle savedInstanceState) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or data-less results change nothing. This includes the unchanged-name case of
		// CategoryMemberSetActivity, which finishes without RESULT_OK.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// The returned category replaces the held one, so later reads and refreshes use the
		// updated copy.
		category = (AccountCategory) data
				.getSerializableExtra("category");
		switch (requestCode) {
		case requestAddSub:
			subCategories = category.getSubCateGories();
			refreshList();
			break;
		case requestEditName:
			nameEdit.setText(category.getName());
			break;
		case requestSubUpdate:
			subCategories = category.getSubCateGories();
			refreshList();
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the expense screen has an adapter, so the refresh is limited to that type.
		if (typeKey == CategoryManagerActivity.EXPANSE) {
			refreshList();
		}
	}

}
