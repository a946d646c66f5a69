/*
 * Item click handler for the two lists in MyFocusActivity. It maps the clicked row to a
 * ProductBean from activeProducts when currentTab is 1, or from expiredProducts when it is 2. In
 * edit mode a click toggles the bean's isSelected flag, its checkbox image and its membership in
 * selectedProducts, which DeleteFocusClickListener later sends for deletion. Otherwise it marks
 * the row in the matching adapter and opens LicaiProductDetailActivity with the bean, waiting for
 * a result.
 */
package com.pingan.pinganhui.paservices.licai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.R;

import com.pingan.pinganhui.adapter.MyFocusAdapter;
import com.pingan.pinganhui.bean.ProductBean;

import java.io.Serializable;

final class FocusItemClickListener implements AdapterView.OnItemClickListener {
    final MyFocusActivity activity;

    FocusItemClickListener(MyFocusActivity myFocusActivity) {
        this.activity = myFocusActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductBean bean = null;
        int pos = 0;
        if (this.activity.currentTab == 1) {
            bean = (ProductBean) this.activity.activeProducts.get(position);
            pos = position;
        } else if (this.activity.currentTab == 2) {
            // header rows are not products
            pos = position - this.activity.expiredListView.getHeaderViewsCount();
            // A click on a header gives a negative index and is ignored; with one header, position
            // 0 gives -1 and position 3 gives bean 2.
            if (pos < 0) {
                return;
            }
            bean = (ProductBean) this.activity.expiredProducts.get(pos);
        }
        if (this.activity.editMode) {
            // The row view's tag holds its ViewHolder, so the checkbox can be repainted without
            // rebinding the list.
            MyFocusAdapter.ViewHolder holder = (MyFocusAdapter.ViewHolder) view.getTag();
            bean.isSelected = !bean.isSelected;
            if (bean.isSelected) {
                holder.getSelectedView().setBackgroundResource(R.drawable.checkbox_checked);
                this.activity.selectedProducts.add(bean);
                return;
            }
            holder.getSelectedView().setBackgroundResource(R.drawable.checkbox_unchecked);
            this.activity.selectedProducts.remove(bean);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("activity", "MyFocusActivity");
        if (this.activity.currentTab == 1) {
            intent.putExtra("productbean", (Serializable) this.activity.activeProducts.get(pos));
            this.activity.activeAdapter.setSelection(pos);
        } else {
            intent.putExtra("productbean", (Serializable) this.activity.expiredProducts.get(pos));
            this.activity.expiredAdapter.setSelection(pos);
        }
        intent.setClass(this.activity, LicaiProductDetailActivity.class);
        // Request code 20 identifies this launch when the detail screen returns to
        // onActivityResult.
        this.activity.startActivityForResult(intent, 20);
    }
}
