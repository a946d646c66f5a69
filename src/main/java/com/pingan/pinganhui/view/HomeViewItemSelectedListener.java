/*
 * Forwards each gallery selection change to HomeView.onAdPageSelected with the raw adapter
 * position, leaving any wrapping onto the ad list to HomeView; a cleared selection does nothing.
 */
package com.pingan.pinganhui.view;

import android.view.View;
import android.widget.AdapterView;

final class HomeViewItemSelectedListener implements AdapterView.OnItemSelectedListener {
		
	    final HomeView homeView;

	    HomeViewItemSelectedListener(HomeView view) {
	    	this.homeView = view;
	    }
	    
	    @Override
		public final void onItemSelected(AdapterView<?> arg0, View arg1,
				 int arg2, long arg3) {
			homeView.onAdPageSelected(arg2);
		}

		@Override
		public final void onNothingSelected(AdapterView<?> arg0) {
		}


	}
