package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.pinganhui.R;

/**
 * Lists categoryNames; row layout and highlighting depend on activity.fromType.
 */
final class CategoryListAdapter extends BaseAdapter
{
  final SelectCategoryActivity activity;

  private CategoryListAdapter(SelectCategoryActivity paramSelectCategoryActivity)
  {
    this.activity = paramSelectCategoryActivity;
  }

  /**
   * The byte argument is ignored; this overload forwards to the private constructor.
   */
  CategoryListAdapter(SelectCategoryActivity paramSelectCategoryActivity, byte paramByte)
  {
    this(paramSelectCategoryActivity);
  }

  @Override
  public final int getCount()
  {
    // A null or empty list gives zero rows.
    return (this.activity.categoryNames != null) && (this.activity.categoryNames.size() > 0) ? this.activity.categoryNames.size() : 0;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return null;
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    CategoryHolder localCategoryHolder1;
    if (paramView == null)
    {
      CategoryHolder localCategoryHolder2 = new CategoryHolder(this.activity);
      View localView;
      // The layout is chosen only when a row is first inflated, so fromType must stay fixed while
      // rows are recycled.
      if (this.activity.fromType == 0)
        localView = LayoutInflater.from(this.activity).inflate(R.layout.listitem_select_category, null);
      else if (this.activity.fromType == 1)
        localView = LayoutInflater.from(this.activity).inflate(R.layout.listitem_income_category_select, null);
      else
        localView = paramView;
      // The inflated root is itself the TextView, so the holder stores it without findViewById.
      localCategoryHolder2.textView = ((TextView)localView);
      localView.setTag(localCategoryHolder2);
      paramView = localView;
      localCategoryHolder1 = localCategoryHolder2;
    }
    else
    {
      localCategoryHolder1 = (CategoryHolder)paramView.getTag();
    }
    String str = (String)this.activity.categoryNames.get(paramInt);
    localCategoryHolder1.textView.setText(str);
    // Only fromType 0 highlights; every row gets a background and text color, so recycled rows do
    // not keep an old highlight.
    if (this.activity.fromType == 0)
    {
      if (str.equals(this.activity.selectedCategoryName))
      {
        localCategoryHolder1.textView.setBackgroundResource(R.drawable.item_category_normal_selector);
        localCategoryHolder1.textView.setTextColor(this.activity.getResources().getColor(R.color.white));
      }
      else
      {
        localCategoryHolder1.textView.setBackgroundResource(R.drawable.item_category_selector);
        localCategoryHolder1.textView.setTextColor(this.activity.getResources().getColor(R.color.textBlue));
      }
    }
    return paramView;
  }
}
