/*
 * Shows income, expense and balance totals for a chosen time range. initPageView takes the range
 * from the intent extra timestamprange.name, or else the one-month range for the current date. It
 * passes that range to both the DateSelectionView and showSummary. The view's listener is a
 * MoneySumDateListener bound to this activity. showSummary queries AccountRecordDao sums and
 * either fills the three totals or shows the empty view.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.data.ExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.IncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.data.TransferRecord;
import com.pingan.pinganhui.paservices.wacai.util.UnitUtil;
import com.pingan.pinganhui.paservices.wacai.view.DateSelectionView;

import java.util.Date;

public class MoneySumActivity extends BaseActivity {
	
	private TextView incomeView;
	
	private TextView expenseView;
	
	private TextView balanceView;
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.money_sum;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
	}
	
	
	TimestampRange timestampRange = null;
	
	final void showSummary(TimestampRange range){
		// Transfers count as expense, so expense is the expense sum plus the transfer sum; income
		// is the income sum alone.
		long expense = AccountRecordDao.INSTANCE.getSum(range, ExpenseRecord.class) 
				+ AccountRecordDao.INSTANCE.getSum(range, TransferRecord.class);
		long income = AccountRecordDao.INSTANCE.getSum(range, IncomeRecord.class);
		
		// The empty view is shown only when both totals are zero; a period where income equals a
		// non-zero expense still shows a zero balance.
		if(expense == 0L && income == 0L){
			findViewById(R.id.moneysum_summary_layout).setVisibility(View.GONE);
			findViewById(R.id.record_empty).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.moneysum_summary_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.record_empty).setVisibility(View.GONE);
			
			// The balance is shown as a magnitude with a leading minus when negative; for example,
			// income 5000 and expense 8000 give "-" plus getYuan(3000) in the negative colour.
			if(expense > income){
				balanceView.setText("-" + UnitUtil.getYuan(expense - income));
				balanceView.setTextColor(getResources().getColor(R.color.balance_negative));
			}else{
				balanceView.setText(UnitUtil.getYuan(income - expense));
				balanceView.setTextColor(getResources().getColor(R.color.balance_positive));
			}

			incomeView.setText(UnitUtil.getYuan(income));
			expenseView.setText(UnitUtil.getYuan(expense));
		}
	}
	
	@Override
	protected void initPageView() {
		isHaveLoginPopup = false;
		super.initPageView();
		
		TextView titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText("金额汇总");
		
		incomeView = (TextView) findViewById(R.id.summary_income);
		expenseView = (TextView) findViewById(R.id.summary_expense);
		balanceView = (TextView) findViewById(R.id.summary_balance);
		
		DateSelectionView dateSelectionView = (DateSelectionView) findViewById(R.id.moneysum_date_selection);
		dateSelectionView.setOnDateSelectionViewListener(new MoneySumDateListener(this));

		timestampRange = (TimestampRange) getIntent().getSerializableExtra("timestamprange.name");
		if(timestampRange == null){
			timestampRange = TimestampRange.oneMonthRange(new Date());
		}		
		dateSelectionView.setTimestampRange(timestampRange);
		showSummary(timestampRange);
	}
	
	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
	}
	
}
