package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;

import java.util.List;

final class CategoryItemClickListener2
  implements AdapterView.OnItemClickListener
{
  final SelectCategoryActivity activity;

  CategoryItemClickListener2(SelectCategoryActivity paramSelectCategoryActivity)
  {
    this.activity = paramSelectCategoryActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.selectedCategory = (AccountCategory)this.activity.categories.get(paramInt);
    this.activity.selectedCategoryName = this.activity.selectedCategory.getName();
    // fromType 1 returns the top-level name as the "category" result at once; other values besides
    // 0 only update the selection fields.
    if (this.activity.fromType == 1)
    {
      String str2 = this.activity.selectedCategoryName;
      Intent localIntent2 = new Intent();
      localIntent2.putExtra("category", str2);
      this.activity.setResult(-1, localIntent2);
      this.activity.finish();
    }
    else if (this.activity.fromType == 0)
    {
      // fromType 0 stays open and rebuilds the sub-category names from the tapped category; null
      // or empty children leave them empty.
      List<AccountCategory> localList = ((AccountCategory)this.activity.categories.get(paramInt)).getSubCateGories();
      this.activity.subCategoryNames.clear();
      if ((localList != null) && (localList.size() > 0))
      {
        for (AccountCategory localAccountCategory : localList)
          this.activity.subCategoryNames.add(localAccountCategory.getName());
      }
      this.activity.subCategoryAdapter.notifyDataSetChanged();
      // The top list is refreshed too, so getView re-highlights the new selectedCategoryName.
      this.activity.categoryAdapter.notifyDataSetChanged();
    }
  }
}
