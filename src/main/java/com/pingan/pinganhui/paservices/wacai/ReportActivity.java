/*
 * Report hub that opens chart and statistics screens. initPageViewListener registers this activity
 * as click listener for five views, and onClick dispatches by view id to the static starters of
 * PieChartActivity and LineChartActivity. The expense comparison entry checks login first and
 * calls requestLogin instead of opening ExpensePkActivity when the user is not logged in.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.common.UserInfoCommon;

/**
 * @ClassName:  ReportActivity   
 * @Description: 报表首页Activity  
 */
public class ReportActivity extends BaseActivity {
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.wacai_activity_report;
	}
	
	@Override
	protected void initPageView() {
		super.initPageView();
	}
	
	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		findViewById(R.id.wacai_report_income_chart_view).setOnClickListener(this);
		findViewById(R.id.wacai_report_expense_chart_view).setOnClickListener(this);
		findViewById(R.id.wacai_report_income_stat_view).setOnClickListener(this);
		findViewById(R.id.wacai_report_expense_stat_view).setOnClickListener(this);
		findViewById(R.id.wacai_report_expense_compare_view).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// BaseActivity sees every click before the ids below are matched.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.wacai_report_expense_chart_view:
			PieChartActivity.startActivityForExpense(this);
			break;
		case R.id.wacai_report_income_chart_view:
			PieChartActivity.startActivityForIncome(this);
			break;
			
		case R.id.wacai_report_expense_stat_view:
			LineChartActivity.startActivityForExpense(this);
			break;
		case R.id.wacai_report_income_stat_view:
			LineChartActivity.startActivityForIncome(this);
			break;
			
		case R.id.wacai_report_expense_compare_view:
			// Only this entry depends on login state; the four chart entries open without a check.
			if(UserInfoCommon.getInstance(this).isLogined()){
				startActivity(new Intent(this,ExpensePkActivity.class));
			}else{
				requestLogin();
			}
			break;

		default:
			break;
		}
		
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// The title is set in process, after the layout from initPageLayoutID is in place.
		TextView title = (TextView) findViewById(R.id.base_title_text_id);
		title.setText(R.string.wacai_report_title);
	}

}
