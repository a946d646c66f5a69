/*
 * Posted after a successful add request, once the second image's animation has had time to end; it
 * removes the whole ServiceAddView from layout with GONE.
 */
package com.pingan.pinganhui.view;

import android.view.View;

final class ServiceAddHideRunnable implements Runnable{
		final ServiceAddRequestResultListener requestListener;
		public ServiceAddHideRunnable(ServiceAddRequestResultListener l) {
			requestListener = l;
		}
		@Override
		public void run() {
			requestListener.clickHandler.serviceAddView.setVisibility(View.GONE);
		}
		
	}
