/*
 * Item click handler for the filter popup on the product list. The clicked position chooses both
 * the popup entry whose name becomes the title and current filter, and the bean list shown.
 * Positions match ProductSortEnum type values, so the same index selects beansOnSell, beansBook,
 * beansBreakEven, beansHighYield or beansLow. It then posts message 99 so the handler re-sorts and
 * redraws the list.
 */
package com.pingan.pinganhui.paservices.licai;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.bean.ProductListBean.ProductSortEnum;

import java.util.ArrayList;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final LicaiProductActivity activity;

    PopupItemClickListener(LicaiProductActivity licaiProductActivity) {
        this.activity = licaiProductActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position <= this.activity.popupList.size()) {
            if (position == this.activity.selectedPosition) {
                this.activity.popupWindow.dismiss();
            }
            this.activity.currentFilter = this.activity.popupList.get(position).getName();
            this.activity.titleView.setText(this.activity.currentFilter);
            this.activity.aPopupWindowAdapter.setSelectedStr(this.activity.currentFilter);
            this.activity.aPopupWindowAdapter.notifyDataSetChanged();
            this.activity.popupWindow.dismiss();
            // The adapter's row selection is cleared and its type reset to online products; only
            // the book filter switches it to TYPE_BOOK below.
            this.activity.productListApdater.setSelectItem(-1);
            this.activity.productListApdater.setType(ProductSortEnum.TYPE_ONLINE_PRODUCT);
            if (position == ProductSortEnum.TYPE_ONLINE_PRODUCT.getType()) {
                this.activity.beans = this.activity.beansOnSell;
            } else if (position == ProductSortEnum.TYPE_BOOK.getType()) {
                this.activity.beans = this.activity.beansBook;
                this.activity.productListApdater.setType(ProductSortEnum.TYPE_BOOK);
            } else if (position == ProductSortEnum.TYPE_BREAK_EVEN.getType()) {
                this.activity.beans = this.activity.beansBreakEven;
            } else if (position == ProductSortEnum.TYPE_HIGH_YIELD.getType()) {
                this.activity.beans = this.activity.beansHighYield;
            } else if (position == ProductSortEnum.TYPE_LOW_START_POINT.getType()) {
                this.activity.beans = this.activity.beansLow;
            } else {
                // A position matching no enum type shows an empty list.
                this.activity.beans = new ArrayList<>();
            }
            // selectedPosition is kept for the next click; the handler also sets it when data
            // first loads.
            this.activity.selectedPosition = position;
            Message msg = new Message();
            msg.what = 99;
            this.activity.selfhandler.sendMessage(msg);
        }
    }
}
