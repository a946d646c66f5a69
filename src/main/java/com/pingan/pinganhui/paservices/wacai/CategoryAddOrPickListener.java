package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class CategoryAddOrPickListener
  implements AdapterView.OnItemClickListener
{
  final SelectCategoryActivity activity;

  CategoryAddOrPickListener(SelectCategoryActivity paramSelectCategoryActivity)
  {
    this.activity = paramSelectCategoryActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The item after the last sub-category opens the editor for a new one.
    if (paramInt == this.activity.subCategoryNames.size())
    {
      Intent localIntent2 = new Intent(this.activity, EditTextActivity.class);
      localIntent2.putExtra("from", this.activity.mode);
      localIntent2.putExtra("parentCategory", this.activity.selectedCategory);
      this.activity.startActivityForResult(localIntent2, 1);
    }
    else
    {
      // Any other row is a sub-category read from the tapped view, which must be a TextView;
      // parent "A" and child "B" give "A>B".
      String str = ((TextView)paramView).getText().toString();
      String str2 = this.activity.selectedCategoryName + ">" + str;
      Intent localIntent1 = new Intent();
      localIntent1.putExtra("category", str2);
      this.activity.setResult(-1, localIntent1);
      this.activity.finish();
    }
  }
}
