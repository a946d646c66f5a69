/*
 * Message callback that drives the product list screen. Message 1 carries a loaded
 * ProductListBean: the activity classifies it, resets the filter to online products and shows them
 * sorted by rate. Message 0 shows the network warning when nothing has loaded yet. Message 99
 * follows a filter change, 100 toggles the period sort and 101 toggles the rate sort; each sorts
 * the current beans in place, updates the arrow images and scrolls to the top. The flags isEDown
 * and isFDown hold the current sort direction and are shared across these cases.
 */
package com.pingan.pinganhui.paservices.licai;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.ProductListBean;
import com.pingan.pinganhui.bean.ProductListBean.ProductSortEnum;

import java.util.Collections;

final class ProductListMessageHandler implements Handler.Callback {
    final LicaiProductActivity activity;

    ProductListMessageHandler(LicaiProductActivity licaiProductActivity) {
        this.activity = licaiProductActivity;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message msg) {
        // Every path returns false, so the Handler's own handleMessage still runs after this
        // callback.
        switch (msg.what) {
            case 0:
                // Only when no product list is held yet does this failure show the network warning
                // and close the loading dialog; with earlier data on screen the view is left as it
                // was.
                if (this.activity.productListBeans == null || this.activity.productListBeans.size() == 0) {
                    this.activity.netWarningView.setVisibility(View.VISIBLE);
                    this.activity.emptyWarningView.setVisibility(View.GONE);
                    this.activity.dialogTools.dismissLoadingdialog();
                    return false;
                }
                return false;
            case 1:
                ProductListBean productListBean = (ProductListBean) msg.obj;
                // A null result, null list or empty list counts as an empty reply: the empty
                // warning shows and the previously held list is kept.
                if (productListBean == null || productListBean.list == null || productListBean.list.size() == 0) {
                    this.activity.emptyWarningView.setVisibility(View.VISIBLE);
                    this.activity.dialogTools.dismissLoadingdialog();
                    return false;
                }
                this.activity.productListBeans = productListBean.list;
                // The full list is stored for the checks in message 99 and handed to
                // classifyProducts before beansOnSell is read below.
                this.activity.classifyProducts(this.activity.productListBeans);
                this.activity.emptyWarningView.setVisibility(View.GONE);
                this.activity.netWarningView.setVisibility(View.GONE);
                // The online-product type value doubles as the popup index, so the title and the
                // popup highlight both start on that entry.
                this.activity.list.setSelection(ProductSortEnum.TYPE_ONLINE_PRODUCT.getType());
                this.activity.selectedPosition = ProductSortEnum.TYPE_ONLINE_PRODUCT.getType();
                this.activity.currentFilter = this.activity.popupList.get(ProductSortEnum.TYPE_ONLINE_PRODUCT.getType()).getName();
                this.activity.aPopupWindowAdapter.setDataBean(this.activity.popupList);
                this.activity.titleView.setText(this.activity.currentFilter);
                this.activity.aPopupWindowAdapter.setSelectedStr(this.activity.currentFilter);
                this.activity.aPopupWindowAdapter.notifyDataSetChanged();
                // Resets the header to the rate sort in its default direction: rate arrow shown,
                // period arrow hidden and both direction flags cleared.
                this.activity.expectedReturnRateImg.setBackgroundResource(R.drawable.arrow);
                this.activity.financialPeriodImg.setVisibility(View.GONE);
                this.activity.expectedReturnRateImg.setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.descending_arrows_rate).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.descending_arrows_period).setVisibility(View.GONE);
                this.activity.isEDown = false;
                this.activity.isFDown = false;
                this.activity.beans = this.activity.beansOnSell;
                if (this.activity.beans == null || this.activity.beans.size() == 0) {
                    this.activity.emptyWarningView.setVisibility(View.VISIBLE);
                }
                this.activity.productListApdater.setSelectItem(-1);
                // Sorting is in place, so the shared beansOnSell list itself is reordered.
                Collections.sort(this.activity.beans, this.activity.rateDescCompatator);
                this.activity.productListApdater.setProductList(this.activity.beans);
                this.activity.productListApdater.notifyDataSetChanged();
                this.activity.dialogTools.dismissLoadingdialog();
                return false;
            case 99:
                // After a filter change the list always returns to the rate sort with the default
                // arrow, as on first load.
                this.activity.financialPeriodImg.setVisibility(View.GONE);
                this.activity.expectedReturnRateImg.setVisibility(View.VISIBLE);
                this.activity.expectedReturnRateImg.setBackgroundResource(R.drawable.arrow);
                this.activity.findViewById(R.id.descending_arrows_period).setVisibility(View.GONE);
                this.activity.findViewById(R.id.descending_arrows_rate).setVisibility(View.VISIBLE);
                // Warnings are chosen in order: no data at all shows the network warning, data
                // loaded but this filter empty shows the empty warning, otherwise both are hidden.
                if (this.activity.productListBeans == null || this.activity.productListBeans.size() == 0) {
                    this.activity.netWarningView.setVisibility(View.VISIBLE);
                    this.activity.emptyWarningView.setVisibility(View.GONE);
                } else if (this.activity.beans == null || this.activity.beans.size() == 0) {
                    this.activity.netWarningView.setVisibility(View.GONE);
                    this.activity.emptyWarningView.setVisibility(View.VISIBLE);
                } else {
                    this.activity.netWarningView.setVisibility(View.GONE);
                    this.activity.emptyWarningView.setVisibility(View.GONE);
                }
                this.activity.isEDown = false;
                this.activity.isFDown = false;
                Collections.sort(this.activity.beans, this.activity.rateDescCompatator);
                this.activity.productListApdater.setSelectItem(-1);
                this.activity.productListApdater.setProductList(this.activity.beans);
                this.activity.productListApdater.notifyDataSetChanged();
                // Scrolls back to the first row so the re-sorted list starts at the top.
                this.activity.productListView.setSelection(0);
                break;
            case 100:
                // Setting isEDown here makes the next rate click take its first branch, sorting
                // with rateDescCompatator under the plain arrow.
                this.activity.isEDown = true;
                this.activity.financialPeriodImg.setVisibility(View.VISIBLE);
                this.activity.expectedReturnRateImg.setVisibility(View.GONE);
                // isFDown flips on each click: from false the list sorts with periodDescComparator
                // under arrow2 and the flag turns true; the next click sorts with
                // periodDecComparator under arrow and clears it.
                if (this.activity.isFDown) {
                    this.activity.isFDown = false;
                    this.activity.financialPeriodImg.setBackgroundResource(R.drawable.arrow);
                    Collections.sort(this.activity.beans, this.activity.periodDecComparator);
                } else {
                    this.activity.isFDown = true;
                    this.activity.financialPeriodImg.setBackgroundResource(R.drawable.arrow2);
                    System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                    Collections.sort(this.activity.beans, this.activity.periodDescComparator);
                }
                this.activity.findViewById(R.id.descending_arrows_period).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.descending_arrows_rate).setVisibility(View.GONE);
                this.activity.productListApdater.setSelectItem(-1);
                this.activity.productListApdater.setProductList(this.activity.beans);
                this.activity.productListApdater.notifyDataSetChanged();
                this.activity.productListView.setSelection(0);
                break;
            case 101:
                // Clearing isFDown makes the next period click start again with
                // periodDescComparator.
                this.activity.isFDown = false;
                this.activity.financialPeriodImg.setVisibility(View.GONE);
                this.activity.expectedReturnRateImg.setVisibility(View.VISIBLE);
                // isEDown flips on each click: from the reset state (false) the first click sorts
                // with rateDecCompatator under arrow2, and the next returns to rateDescCompatator
                // under arrow.
                if (this.activity.isEDown) {
                    this.activity.expectedReturnRateImg.setBackgroundResource(R.drawable.arrow);
                    this.activity.isEDown = false;
                    Collections.sort(this.activity.beans, this.activity.rateDescCompatator);
                } else {
                    this.activity.expectedReturnRateImg.setBackgroundResource(R.drawable.arrow2);
                    this.activity.isEDown = true;
                    Collections.sort(this.activity.beans, this.activity.rateDecCompatator);
                }
                this.activity.findViewById(R.id.descending_arrows_rate).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.descending_arrows_period).setVisibility(View.GONE);
                this.activity.productListApdater.setSelectItem(-1);
                this.activity.productListApdater.setProductList(this.activity.beans);
                this.activity.productListApdater.notifyDataSetChanged();
                this.activity.productListView.setSelection(0);
                break;
            // Any other message code is ignored.
            default:
                return false;
        }
        return false;
    }
}
