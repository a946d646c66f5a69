/*
 * Supplies the rows of SelectCategoryActivity's category list from its categoryNames. It inflates
 * one of two row layouts by fromType: 0 uses the selectable category layout and 1 the income
 * category layout. In mode 0, the row whose name equals selectedCategoryName gets the highlighted
 * background and white text, and the others get a plain background and blue text. Calling
 * notifyDataSetChanged after changing the selection therefore moves the highlight.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.pinganhui.R;

final class CategoryListAdapter extends BaseAdapter
{
  final SelectCategoryActivity activity;

  CategoryListAdapter(SelectCategoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final int getCount()
  {
    // A null list counts as zero rows.
    return (this.activity.categoryNames != null) && (this.activity.categoryNames.size() > 0) ? this.activity.categoryNames.size() : 0;
  }

  @Override
  public final Object getItem(int position)
  {
    return null;
  }

  @Override
  public final long getItemId(int position)
  {
    return 0L;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    CategoryHolder holder;
    // A row is built only when none is offered for reuse; afterwards the holder kept in its tag
    // hands back the TextView.
    if (convertView == null)
    {
      holder = new CategoryHolder(this.activity);
      View view;
      if (this.activity.fromType == 0)
        view = LayoutInflater.from(this.activity).inflate(R.layout.listitem_select_category, null);
      else if (this.activity.fromType == 1)
        view = LayoutInflater.from(this.activity).inflate(R.layout.listitem_income_category_select, null);
      else
        view = convertView;
      // The inflated root itself must be the TextView, because it is cast directly rather than
      // looked up by id.
      holder.textView = ((TextView)view);
      view.setTag(holder);
      convertView = view;
    }
    else
    {
      holder = (CategoryHolder)convertView.getTag();
    }
    String name = this.activity.categoryNames.get(position);
    holder.textView.setText(name);
    // Both branches set background and colour on every bind, since a recycled row may still carry
    // the previous row's highlight.
    if (this.activity.fromType == 0)
    {
      // Selection is matched by name, so two categories with the same name would both appear
      // selected.
      if (name.equals(this.activity.selectedCategoryName))
      {
        holder.textView.setBackgroundResource(R.drawable.item_category_normal_selector);
        holder.textView.setTextColor(this.activity.getResources().getColor(R.color.white));
      }
      else
      {
        holder.textView.setBackgroundResource(R.drawable.item_category_selector);
        holder.textView.setTextColor(this.activity.getResources().getColor(R.color.textBlue));
      }
    }
    return convertView;
  }
}
