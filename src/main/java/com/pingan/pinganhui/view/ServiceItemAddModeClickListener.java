/*
 * When tapped, tells the ServiceItemView's listener that add mode was requested; with no listener
 * set, the tap does nothing.
 */
package com.pingan.pinganhui.view;

import android.view.View;

final class ServiceItemAddModeClickListener implements View.OnClickListener{
		private final ServiceItemView itemView;
		ServiceItemAddModeClickListener(ServiceItemView view){
			this.itemView = view;
		}
		@Override
		public final void onClick(View v) {
			if (itemView.listener != null) {
                itemView.listener.onAddModeActive();
            }
		}
	}
