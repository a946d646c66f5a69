package com.pingan.pinganhui.paservices.wallet;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's label and check icon in the row tag, so recycled rows skip the view lookups;
 * getView fills the fields.
 */
public class PreferentialMerchantActivity$PopListAdapter$ViewHolder {
	final PreferentialMerchantActivity$PopListAdapter owner;
	TextView labelView;
	ImageView checkedIcon;
	public PreferentialMerchantActivity$PopListAdapter$ViewHolder(PreferentialMerchantActivity$PopListAdapter adapter) {
		owner = adapter;
		labelView = null;
		checkedIcon = null;
	}
}
