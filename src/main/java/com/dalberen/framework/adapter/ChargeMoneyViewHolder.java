package com.dalberen.framework.adapter;

import android.widget.TextView;

/**
 * Caches the title, money and delete views of one ChargeMoneyAdapter row.
 */
public class ChargeMoneyViewHolder {
	
	final ChargeMoneyAdapter adapter;
	
	TextView titleView;
	TextView moneyView;
	TextView deleteButton;
	
	public ChargeMoneyViewHolder(ChargeMoneyAdapter adapter) { this.adapter = adapter; }
}
