/*
 * Lets the user choose an account category, with the "from" extra choosing expense (0) or income
 * (1) categories and the title text. initPageView reads that extra and finds both lists,
 * initPageViewListener attaches click listeners that receive this activity, and process loads
 * categories from the DAO and fills the adapters. For expenses the first category is preselected
 * and its subcategories fill the second list, which gets a footer row. For income the second list
 * is hidden. A reply under request code ACTIVITY_EXPENSE_TYPE is joined to the selected category
 * name and returned as the "category" extra.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.dao.AccountCategoryDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoryActivity extends BaseActivity {
	public static final int ACTIVITY_EXPENSE_TYPE = 1;
	public static final int ACTIVITY_INCOME_TYPE = 2;
	private final int typeCode = ACTIVITY_EXPENSE_TYPE;

	private ListView categoryList = null;
	private ListView subCategoryList = null;
	List<AccountCategory> categories = null;

	List<String> categoryNames = null;
	List<String> subCategoryNames = null;
	CategoryListAdapter categoryAdapter = null;
	ArrayAdapter<String> subCategoryAdapter = null;

	int mode = ACTIVITY_EXPENSE_TYPE;
	int fromType = 0;

	/**
	 * Both start as the first loaded category and its name, and stay null and empty when the DAO
	 * returns none.
	 */
	AccountCategory selectedCategory = null;
	String selectedCategoryName = "";

	@Override
	protected int initPageLayoutID() {
		return R.layout.wacai_activity_category;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		Intent intent = getIntent();
		if (intent != null) {
			fromType = intent.getIntExtra("from", 0);
			// A "from" value other than 0 or 1 leaves the title unset and, in process, categories
			// null.
			if (fromType == 0) {
				TextView view = (TextView) findViewById(R.id.base_title_text_id);
				view.setText("支出类别输入");
			} else if (fromType == 1) {
				TextView view = (TextView) findViewById(R.id.base_title_text_id);
				view.setText("收入类别输入");
			}
			categoryList = (ListView) findViewById(R.id.wacai_category_list_id);
			subCategoryList = (ListView) findViewById(R.id.wacai_category_subcategory_list_id);
		}
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		categoryList.setOnItemClickListener(new CategoryItemClickListener2(this));
		subCategoryList.setOnItemClickListener(new CategoryAddOrPickListener(this));
	}

	@Override
	public void onClick(View view) {
	    super.onClick(view);
	    
	}

	@Override
	protected void process(Bundle savedInstanceState) {

		if (fromType == 0) {
			categories = AccountCategoryDao.INSTANCE.getExpenseCategories();
		} else if (fromType == 1) {
			subCategoryList.setVisibility(View.GONE);
			categories = AccountCategoryDao.INSTANCE.getIncomeCategories();
		}

		categoryNames = new ArrayList<String>();
		// With no categories, the divider is hidden and the add view is shown instead.
		if (categories != null && categories.size() > 0) {
			for (AccountCategory category : categories) {
				categoryNames.add(category.getName());
			}
			selectedCategory = categories.get(0);
			selectedCategoryName = categoryNames.get(0);
		} else {
			findViewById(R.id.wacai_category_divider_view).setVisibility(View.GONE);
			findViewById(R.id.wacai_category_add_view).setVisibility(View.VISIBLE);
		}

		// The adapter is created after categoryNames is filled.
		categoryAdapter = new CategoryListAdapter(this);
		categoryList.setAdapter(categoryAdapter);

		if (fromType == 0) {
			List<AccountCategory> subCategories = new ArrayList<AccountCategory>();

			subCategoryNames = new ArrayList<String>();

			if (selectedCategory != null) {
				// Subcategories come from the preselected first category; with none, the list
				// shows only the footer.
				subCategories = selectedCategory.getSubCateGories();
			}
			if (subCategories != null && subCategories.size() > 0) {
				for (AccountCategory subCategory : subCategories) {
					subCategoryNames.add(subCategory.getName());
				}
			}

			subCategoryAdapter = new ArrayAdapter<String>(this,
					R.layout.wacai_category_item, subCategoryNames);

			LayoutInflater adapterInflater = LayoutInflater.from(this);
			View adapterView = adapterInflater.inflate(
					R.layout.wacai_category2_item, null);
			// The footer is added before setAdapter, which ListView requires on platform versions
			// before API 19.
			subCategoryList.addFooterView(adapterView);

			subCategoryList.setAdapter(subCategoryAdapter);
			// Scrolls the subcategory list back to its first row.
			subCategoryList.setSelection(0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (data != null) {
			String result = data.getStringExtra("subcategory");
			// Only the expense request code is handled, and the "subcategory" extra is joined with
			// ">", so "Food" and "Lunch" give "Food>Lunch", the form PieChartActivity splits on.
			if (requestCode == SelectCategoryActivity.ACTIVITY_EXPENSE_TYPE) {
				String category = selectedCategoryName + ">" + result;
				Intent intent = new Intent();
				intent.putExtra("category", category);

				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}
}
