/*
 * Caches the title, amount and description text views of one fee row for reuse.
 */
package com.dalberen.framework.adapter;

import android.widget.TextView;

public class MoneyDetailViewHolder {
	
	final MoneyDetailAdapter adapter;
	
	TextView titleView;
	TextView contentView;
	TextView remindView;

	public MoneyDetailViewHolder(MoneyDetailAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
