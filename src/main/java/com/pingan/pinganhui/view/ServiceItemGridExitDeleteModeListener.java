/*
 * Leaves delete mode on the ServiceItemGridView when tapped; if the grid is not in delete mode,
 * the tap does nothing and setDeleteMode(false) is not called.
 */
package com.pingan.pinganhui.view;

import android.view.View;

final class ServiceItemGridExitDeleteModeListener implements View.OnClickListener {

	final ServiceItemGridView serviceItemGridView;
    ServiceItemGridExitDeleteModeListener(ServiceItemGridView view) {
    	this.serviceItemGridView = view;
    }
    
    @Override
    public final void onClick(View v) {
        if (serviceItemGridView.deleteMode) {
            serviceItemGridView.setDeleteMode(false);
        }
    }

}
