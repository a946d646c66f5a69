/*
 * Opens the filter popup below popupwindowparent. It does nothing until the popup adapter exists;
 * the adapter is refreshed first so the highlighted entry matches currentFilter.
 */
package com.pingan.pinganhui.paservices.licai;

import android.view.View;

final class ShowPopupClickListener implements View.OnClickListener {
    final LicaiProductActivity activity;

    ShowPopupClickListener(LicaiProductActivity licaiProductActivity) {
        this.activity = licaiProductActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.activity.aPopupWindowAdapter != null) {
            this.activity.aPopupWindowAdapter.notifyDataSetChanged();
            this.activity.popupWindow.showAsDropDown(this.activity.popupwindowparent);
            this.activity.popupWindow.setOutsideTouchable(true);
        }
    }
}
