/*
 * Shows the registration rules page from its layout with a visible back button and a title, adding
 * nothing beyond the base activity's setup.
 */
package com.pingan.pinganhui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pingan.pinganhui.base.BaseActivity;

public class RegisterRuleActivity extends BaseActivity {

	@Override
	protected int initPageLayoutID() {
		return R.layout.register_rule;
	}

	@Override
	protected void initPageView() {
		findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.title)).setText(R.string.register_rule_title);
	}

	@Override
	protected void initPageViewListener() {
		// Same setup as the register screen: the flag is cleared before the base listener setup
		// runs.
		isHaveLoginPopup = false;
		super.initPageViewListener();
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
