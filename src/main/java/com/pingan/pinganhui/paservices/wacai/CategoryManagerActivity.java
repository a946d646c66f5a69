/*
 * Lists the top-level income or expense categories, picking which by the "recordType" intent
 * extra, and shows an empty-state text when there are none. The list is reloaded from
 * AccountCategoryDao on every onResume, so categories added on the screen this one opens appear
 * when the user comes back. The add button opens CategoryMemberSetActivity. Row taps go to
 * CategoryItemClickListener, which receives this activity.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.adapter.CategoryAdapter;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.dao.AccountCategoryDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;

import java.util.ArrayList;
import java.util.List;

public class CategoryManagerActivity extends BaseActivity {

	/**
	 * INCOME and EXPANSE are the values passed as "recordType" or "typeKey" extras, and
	 * CategoryMemberSetActivity and EditCategoryActivity compare against them too.
	 */
	public static final int INCOME = 1;
	public static final int EXPANSE = 2;
	/**
	 * Stays 0 when the extra is missing. In that case no title is set and onResume keeps the
	 * initial empty list, so the empty view is shown.
	 */
	int recordType;
	private ListView listView = null;
	private TextView emptyView = null;
	List<AccountCategory> categories = new ArrayList<AccountCategory>();
	private CategoryAdapter adapter = null;
	private String addTitle = "";

	private AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(
			this);

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_category_manager;
	}

	@Override
	protected void initPageView() {
		super.initPageView();

		// Read here rather than in onResume, so the type is fixed for the life of the activity.
		recordType = getIntent().getIntExtra("recordType", 0);
		if (recordType == INCOME) {
			((TextView) findViewById(R.id.tv_title)).setText("收入类别管理");
			addTitle = "新增收入大类";
		} else if (recordType == EXPANSE) {
			((TextView) findViewById(R.id.tv_title)).setText("支出类别管理");
			addTitle = "新增支出大类";
		}

		listView = (ListView) findViewById(R.id.category_list);
		emptyView = (TextView) findViewById(R.id.tv_empty);
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		findViewById(R.id.btn_title_addrecord).setOnClickListener(this);
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Only "typeKey" and "name" are passed, with no "parentCategory", so
		// CategoryMemberSetActivity takes its branch that creates a new top-level category.
		case R.id.btn_title_addrecord:
			startActivity(new Intent(this, CategoryMemberSetActivity.class)
					.putExtra("typeKey", recordType).putExtra("name", addTitle));

			break;
		}
	}

	@Override
	protected void process(Bundle savedInstanceState) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (recordType == INCOME) {
			categories = AccountCategoryDao.INSTANCE.getIncomeCategories();
		} else if (recordType == EXPANSE) {
			categories = AccountCategoryDao.INSTANCE.getExpenseCategories();
		}
		// The adapter is built on the first resume only; later resumes hand it the freshly loaded
		// list instead of replacing it.
		if (adapter == null) {
			adapter = new CategoryAdapter(this, categories);
			adapter.setSub(false);
			listView.setAdapter(adapter);
		} else {
			adapter.setDatas(categories);
		}
		// The null check covers a DAO that returns null as well as an empty list.
		if (categories == null || categories.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

}
