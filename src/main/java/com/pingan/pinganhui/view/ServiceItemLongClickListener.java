/*
 * Puts a service tile into delete mode on a long press and tells the tile's listener which service
 * is now deletable.
 */
package com.pingan.pinganhui.view;

import android.view.View;

import com.pingan.pinganhui.paservices.PingAnService;

final class ServiceItemLongClickListener implements View.OnLongClickListener {
		final ServiceItemView itemView;
		private final  PingAnService service;
		ServiceItemLongClickListener(ServiceItemView view, final PingAnService service){
			this.itemView = view;
			this.service = service;
		}
	    @Override
	    public final boolean onLongClick(View v) {
	        // The press is consumed only when delete actually became visible; if delete was
	        // already showing or stayed hidden, false is returned and the listener is not told.
	        boolean ret = false;
	        if (!itemView.isDeleteVisible()) {
	            itemView.setDeleteMode(true);
	            // Checked again after the call because setDeleteMode(true) may leave delete
	            // hidden.
	            if (itemView.isDeleteVisible()) {
	                ret = true;
	                if (itemView.listener != null) {
	                    itemView.listener.onDeleteModeActive(service);
	                }
	            }
	        }
	        return ret;
	    }
	}
