package com.pingan.pinganhui.adapter;

import com.pingan.pinganhui.paservices.wacai.data.AccountRecord;

/**
 * One list row. A null record makes it a title row, which carries a title and totals instead.
 */
public class DetailAdapter$DetailData {
	/* 影响列表项*/
	AccountRecord record = null;
	/* 影响列表头*/
	String title;
	long expenseTotal;
	long incomeTotal;
	
	public DetailAdapter$DetailData(AccountRecord record) {
		super();
		this.record = record;
	}

	public DetailAdapter$DetailData(String title, long expenseTotal,
			long incomeTotal) {
		super();
		this.title = title;
		this.expenseTotal = expenseTotal;
		this.incomeTotal = incomeTotal;
	}
	
	public AccountRecord getRecord(){
		return this.record;
	}

	public boolean isTitle() {
		return this.record == null;
	}
}
