/*
 * Handles taps in SelectCategoryActivity's sub-category list. The position just past the last
 * sub-category name opens EditTextActivity to add a new entry. Any other row returns the chosen
 * parent and child path as the activity's result and closes the screen. The position check can
 * only match if the list shows one more row than subCategoryNames holds.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class CategoryAddOrPickListener
  implements AdapterView.OnItemClickListener
{
  final SelectCategoryActivity activity;

  CategoryAddOrPickListener(SelectCategoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The item after the last sub-category opens the editor for a new one.
    if (position == this.activity.subCategoryNames.size())
    {
      Intent intent = new Intent(this.activity, EditTextActivity.class);
      // Passes the activity's mode as "from" and the selected parent category, and the editor's
      // answer comes back to the activity under request code 1.
      intent.putExtra("from", this.activity.mode);
      intent.putExtra("parentCategory", this.activity.selectedCategory);
      this.activity.startActivityForResult(intent, 1);
    }
    else
    {
      // The name is read from the tapped row itself, so that row must be a TextView.
      String subCategoryName = ((TextView)view).getText().toString();
      // Joins parent and child with ">", e.g. parent "Food" and child "Lunch" give "Food>Lunch".
      String category = this.activity.selectedCategoryName + ">" + subCategoryName;
      Intent intent = new Intent();
      intent.putExtra("category", category);
      this.activity.setResult(Activity.RESULT_OK, intent);
      this.activity.finish();
    }
  }
}
