/*
 * Caches the time, money, account and status text views of one CashRecordAdapter row.
 */
package com.dalberen.framework.adapter;

import android.widget.TextView;

public class CashRecordViewHolder {
	final CashRecordAdapter adapter;

	TextView timeView;
	TextView moneyView;
	TextView accountView;
	TextView statusView;

	public CashRecordViewHolder(CashRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
