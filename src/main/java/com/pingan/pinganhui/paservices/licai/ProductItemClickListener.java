/*
 * Click handler for product rows: highlights the clicked row and opens LicaiProductDetailActivity
 * with that bean from the beans list currently shown.
 */
package com.pingan.pinganhui.paservices.licai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final LicaiProductActivity activity;

    ProductItemClickListener(LicaiProductActivity licaiProductActivity) {
        this.activity = licaiProductActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing happens when no list is shown, the list is empty, or the clicked entry is null.
        if (this.activity.beans != null && this.activity.beans.size() != 0 && this.activity.beans.get(position) != null) {
            this.activity.productListApdater.setSelectItem(position);
            this.activity.productListApdater.notifyDataSetChanged();
            Intent intent = new Intent();
            // This extra tells the detail screen it came from the product list; MyFocusActivity
            // sends its own name instead.
            intent.putExtra("activity", "ProductActivity");
            intent.putExtra("productbean", this.activity.beans.get(position));
            intent.setClass(this.activity, LicaiProductDetailActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
