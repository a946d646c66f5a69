/*
 * Shows the activity_chart layout and does nothing else, since process is empty.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.os.Bundle;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;

public class ChartTestActivity extends BaseActivity {

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_chart;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		
		}

}
