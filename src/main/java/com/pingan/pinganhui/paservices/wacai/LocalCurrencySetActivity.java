/*
 * Lets the user pick the local currency from a list and saves it on confirm. initPageView fills
 * the list with a CurrencyAdapter and preselects the currency stored in WacaiConfig.CURRENCY. Item
 * taps go to LocalCurrencySetItemClickListener. The header OK button in onClick writes the
 * adapter's selection back, flags the config as modified and asks SyncService to sync before
 * closing.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.wacai.data.Currency;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;

/**
 * 本币设置
 * 
 */
public class LocalCurrencySetActivity extends BaseActivity{
	private ListView currencyListView = null;
	
	CurrencyAdapter currencyAdapter = null;
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.local_currency_set;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
	}
	
	@Override
	protected void initPageView() {
		super.initPageView();
		
		TextView titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText("本币设置");
		
		currencyListView = (ListView) findViewById(R.id.currency_listview);
		
		currencyAdapter = new CurrencyAdapter(this);
		currencyListView.setAdapter(currencyAdapter);
		
		//默认选中本币
		currencyAdapter.setSelected(Currency.valueOf(WacaiConfig.CURRENCY.getValueAsString()));
	}
	
	/**
	 * Built when the activity is constructed, bound to this activity; it is attached to the list
	 * in initPageViewListener.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new LocalCurrencySetItemClickListener(this);
	
	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		
		findViewById(R.id.header_ok).setOnClickListener(this);

		currencyListView.setOnItemClickListener(itemClickListener);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int buttonId = v.getId();
		
		switch (buttonId) {
		case R.id.header_ok:
			if(currencyAdapter != null){
				// Stores the constant's name(), the same form that initPageView turns back into a
				// Currency through valueOf.
				WacaiConfig.CURRENCY.saveValue(currencyAdapter.getSelected().name());
				WacaiConfig.setModify(true);
				SyncService.trySync(getApplicationContext());
			}
			finish();
			break;
		}
	}
}
