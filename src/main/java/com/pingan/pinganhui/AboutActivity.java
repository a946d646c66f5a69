/*
 * Shows the about page: the base navigate activity builds it from R.layout.main, and initPageView
 * then writes the fixed text "3.0.0" into tvCurrentVersion.
 */
package com.pingan.pinganhui;

import android.os.Bundle;
import android.widget.TextView;

import com.pingan.pinganhui.base.BaseNavigateActivity;

public class AboutActivity extends BaseNavigateActivity {
	@Override
	protected void initPageView() {
		super.initPageView();
		((TextView) findViewById(R.id.tvCurrentVersion)).setText("3.0.0");
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.main;
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void process(Bundle param) {
		super.process(param);
	}
}
