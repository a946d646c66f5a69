/*
 * Shows this month's spending against the user's monthly budget and lets the budget be edited.
 * process sums expense and transfer records for the one-month range of the current date and reads
 * the saved budget from WacaiConfig.BUDGET. It then calls updateBudgetView, which sets the
 * amounts, progress bar colour and remaining balance. A new amount from CalculatorActivity only
 * changes budgetAmount in memory. The header OK button saves it, marks the config modified and
 * requests a sync when it differs from the stored value.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.WebViewActivity;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.data.ExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.data.TransferRecord;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;
import com.pingan.pinganhui.paservices.wacai.util.UnitUtil;
import com.pingan.pinganhui.paservices.wacai.view.MyProgressBar;

import java.util.Date;

public class MonthlyBudgetActivity extends BaseActivity {

	private TextView balanceView = null;
	private TextView spentView = null;
	private TextView budgetView = null;
	private MyProgressBar progressBar = null;
	private Button budgetButton = null;
	
	/**
	 * Amounts are in the units returned by AccountRecordDao.getSum and UnitUtil.parseMoney, which
	 * UnitUtil.getYuan formats for display.
	 */
	private long spentAmount = 0;
	private long budgetAmount = 0;
	private long difference = 0;
	
	private void updateBudgetView(){
		spentView.setText(UnitUtil.getYuan(spentAmount));
		budgetView.setText(UnitUtil.getYuan(budgetAmount));
		// A zero budget gives a blue bar and a hidden button. Otherwise the bar turns red and
		// budget_button shows once spending reaches or passes the budget; below the budget the bar
		// stays blue.
		if(budgetAmount == 0){
			progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_blue));
			budgetButton.setVisibility(View.GONE);
		} else if(budgetAmount!=0 && budgetAmount<spentAmount){
			progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_red));
			budgetButton.setVisibility(View.VISIBLE);
		} else if(budgetAmount!=0 && budgetAmount>spentAmount){
			progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_blue));
			budgetButton.setVisibility(View.GONE);
		} else if((budgetAmount != 0) && (budgetAmount == spentAmount) ){
			progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_red));
			budgetButton.setVisibility(View.VISIBLE);
		}
		
		progressBar.setMax(100);
		// Progress is spending as a rounded percentage of the budget, left at 0 when the budget is
		// zero so there is no division by zero. For example, 750 spent of 1000 gives 75, and 1500
		// of 1000 gives 150, above the max of 100.
		double progress = (budgetAmount != 0 && (budgetAmount != 0 || spentAmount != 0)) ? 
			Math.round(spentAmount * 1d / budgetAmount * 100) : 0d;
		progressBar.setProgress((int)progress);
		
		difference = (budgetAmount - spentAmount);
		// The balance text shows the absolute difference, with a minus prefix when over budget; a
		// budget of 1000 with 1500 spent gives "-" plus getYuan(500).
		if(budgetAmount < spentAmount) {
			difference = spentAmount - budgetAmount;
			balanceView.setTextColor(getResources().getColor(R.color.balance_negative));
			balanceView.setText("-" + UnitUtil.getYuan(difference));
		} else {
			difference = budgetAmount - spentAmount;
			balanceView.setTextColor(getResources().getColor(R.color.balance_positive));
			balanceView.setText(UnitUtil.getYuan(difference));
		}	
	}
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.monthly_budget;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		TimestampRange range = TimestampRange.oneMonthRange(new Date());
		// Spending counts transfers as well as expenses, matching the totals in MoneySumActivity.
		spentAmount = AccountRecordDao.INSTANCE.getSum(range, ExpenseRecord.class) +
				AccountRecordDao.INSTANCE.getSum(range, TransferRecord.class);
		// 获取所设置的预算金额
		budgetAmount = WacaiConfig.BUDGET.getValueAsLong();
		updateBudgetView();
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		
		TextView titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText("月度预算");
		
		balanceView = (TextView) findViewById(R.id.balance_view);
		spentView = (TextView)findViewById(R.id.spent_view);
		budgetView = (TextView)findViewById(R.id.budget_view);
		progressBar = (MyProgressBar) findViewById(R.id.progress_bar);
		budgetButton = (Button)findViewById(R.id.budget_button);
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		findViewById(R.id.budget_edit_layout).setOnClickListener(this);
		findViewById(R.id.header_ok).setOnClickListener(this);
		findViewById(R.id.budget_button).setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request that returns RESULT_OK with data is taken as a new budget from the money
		// extra.
		if(resultCode==RESULT_OK && data!=null) {
			String money = data.getStringExtra("money");
			budgetAmount = UnitUtil.parseMoney(money);
			updateBudgetView();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int buttonId = v.getId();
		switch (buttonId) {
		case R.id.budget_edit_layout:
			// 点击编辑按钮，弹出计算器输入预算金额
			startActivityForResult(new Intent(this, CalculatorActivity.class).putExtra("defaultMoney",
					UnitUtil.getYuan(budgetAmount)), 10000);
			break;
		case R.id.header_ok:
			// 点击保存，保存预算金额并尝试同步
			if(budgetAmount != WacaiConfig.BUDGET.getValueAsLong()){
				WacaiConfig.BUDGET.saveValue(budgetAmount);
				
				WacaiConfig.setModify(true);
				SyncService.trySync(this);
			}
			finish();
			break;
		case R.id.budget_button:
			startActivity(new Intent(this, WebViewActivity.class)
				.putExtra("type", 10)
				.putExtra("isHideAddButton", true));
			break;
		default:
			break;
		}
	}
}
