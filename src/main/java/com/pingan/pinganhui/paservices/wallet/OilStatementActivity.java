/*
 * Shows a fixed list of recharge terms and returns RESULT_OK to the caller when closed. Tapping
 * read_done sets GlobalVariables.readStatement to true before finishing, while the back case
 * finishes with the same result but leaves that flag as it was.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.common.GlobalVariables;

/**
 * 加油卡声明条款
 * 
 */
public class OilStatementActivity extends BaseActivity implements
		View.OnClickListener, HttpDataHandler {

	/**
	 * The numbered clauses end in \n, so the TextView shows each on its own line.
	 */
	private String statementText = "1、积分充值加油卡为电子投递形式（充值），并非采用实物投递的方式（无实物卡），不接受任何使用实卡投递的方式进行充值的要求；\n"
			+ "2、客户所输入的加油卡卡号，必须为深圳或上海本地办理开户的中石化加油卡，异地卡及赠卡（卡上带孔）无法进行充值；\n"
			+ "3、加油卡卡号一旦输入且充值成功，不可撤销。因此请谨慎输入加油卡卡号；因客户输入错误加油卡卡号而导致的所有损失，星河积分和中石化概不负责；\n"
			+ "4、积分充值加油卡后，费用到帐时间为充值次日起2个自然日内（充值当日不计）； "
			+ "如因业务开发或其他特殊情况，星河积分亦有权在通知客户的情况下，延长充值费用到帐时间；\n"
			+ "5、星河积分在符合法律规定及配合公安机关情况下，有权对异常充值的加油卡进行冻结。\n";

	@Override
	protected int initPageLayoutID() {
		return R.layout.fl_statement;
	}

	@Override
	protected void initPageView() {
		super.initPageView();

		findViewById(R.id.title_back_button).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title_text))
				.setText("积分充值加油卡条款");

		// 条款信息
		((TextView) findViewById(R.id.statement_text)).setText(statementText);
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();

		// 同意
		((TextView) findViewById(R.id.read_done)).setOnClickListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.common_title_back: // 返回
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.read_done: // 我已阅读并同意
			// Both cases return RESULT_OK, so this shared flag is the only thing that tells
			// agreement apart from going back.
			GlobalVariables.readStatement = true;
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}

	}
}
