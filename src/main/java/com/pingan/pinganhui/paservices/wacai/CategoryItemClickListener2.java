/*
 * Handles taps in SelectCategoryActivity's top-level category list and records the picked category
 * and its name on the activity. When fromType is 1, the name alone becomes the result and the
 * screen closes. When fromType is 0, the activity's sub-category names are rebuilt from the picked
 * category and both list adapters are refreshed. The sub-category list and the highlight in the
 * category list then follow the new choice.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;

import java.util.List;

final class CategoryItemClickListener2
  implements AdapterView.OnItemClickListener
{
  final SelectCategoryActivity activity;

  CategoryItemClickListener2(SelectCategoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.selectedCategory = this.activity.categories.get(position);
    this.activity.selectedCategoryName = this.activity.selectedCategory.getName();
    if (this.activity.fromType == 1)
    {
      String categoryName = this.activity.selectedCategoryName;
      Intent intent = new Intent();
      intent.putExtra("category", categoryName);
      this.activity.setResult(Activity.RESULT_OK, intent);
      this.activity.finish();
    }
    else if (this.activity.fromType == 0)
    {
      // A null or empty sub-category list leaves subCategoryNames empty after the clear below.
      List<AccountCategory> subCategories = this.activity.categories.get(position).getSubCateGories();
      // Cleared first so names from the previously picked category never linger.
      this.activity.subCategoryNames.clear();
      if ((subCategories != null) && (subCategories.size() > 0))
      {
        for (AccountCategory subCategory : subCategories)
          this.activity.subCategoryNames.add(subCategory.getName());
      }
      this.activity.subCategoryAdapter.notifyDataSetChanged();
      // Refreshing the category adapter as well repaints which row carries the selected-state
      // background.
      this.activity.categoryAdapter.notifyDataSetChanged();
    }
  }
}
