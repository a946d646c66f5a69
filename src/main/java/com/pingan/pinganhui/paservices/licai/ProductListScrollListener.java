/*
 * Scroll listener for the product list whose two callbacks are both empty, so attaching it changes
 * neither scrolling nor the list's state.
 */
package com.pingan.pinganhui.paservices.licai;

import android.widget.AbsListView;

final class ProductListScrollListener implements AbsListView.OnScrollListener {
    final LicaiProductActivity activity;

    ProductListScrollListener(LicaiProductActivity licaiProductActivity) {
        this.activity = licaiProductActivity;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
