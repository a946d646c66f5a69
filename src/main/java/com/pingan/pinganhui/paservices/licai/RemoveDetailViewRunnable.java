/*
 * Detaches toastView from the window manager only while it has a parent, so a second run, or a run
 * before it is added, does nothing.
 */
package com.pingan.pinganhui.paservices.licai;

final class RemoveDetailViewRunnable implements Runnable {
    final LicaiProductDetailActivity activity;

    RemoveDetailViewRunnable(LicaiProductDetailActivity licaiProductDetailActivity) {
        this.activity = licaiProductDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.activity.toastView.getParent() != null) {
            this.activity.windowManager.removeView(this.activity.toastView);
        }
    }
}
