/*
 * Removes the detail screen's toastView from its window manager. The parent check skips removal
 * when the view is not attached, since WindowManager.removeView throws for a view it does not
 * hold.
 */
package com.pingan.pinganhui.paservices.licai;

final class RemoveDetailOverlayRunnable implements Runnable {
    final LicaiProductDetailActivity activity;

    RemoveDetailOverlayRunnable(LicaiProductDetailActivity licaiProductDetailActivity) {
        this.activity = licaiProductDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.activity.toastView.getParent() != null) {
            this.activity.windowManager.removeView(this.activity.toastView);
        }
    }
}
